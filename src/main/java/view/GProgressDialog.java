package view;

/**
 * The moments screens' name for the app's one shared loading dialog: getInstance hands out the
 * same spinner as com.welvarix.php.youle.ui.utils.GProgressDialog.
 */
public class GProgressDialog extends com.welvarix.php.youle.ui.utils.GProgressDialog {

    private GProgressDialog() {
    }
}
