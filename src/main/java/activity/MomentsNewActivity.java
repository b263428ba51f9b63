/*
 * Empty subclass that keeps every BaseActivity behavior unchanged.
 */
package activity;

public class MomentsNewActivity extends BaseActivity {
}
