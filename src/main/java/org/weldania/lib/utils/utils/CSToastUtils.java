package org.weldania.lib.utils.utils;

import android.content.Context;
import android.widget.Toast;

public class CSToastUtils 
{
    /**
     * One shared toast: repeated calls replace its text instead of queueing new toasts. It keeps
     * the application context.
     */
    private static Toast m_toast = null;
	
	/**
	 * Shows the string resource with the given name, reusing a single toast.
	 * @param resourceName
	 * @param context
	 */
    public static void showToast(String resourceName, Context context)
    {
		if (m_toast == null)
		{
			// resourceName is a string resource name, resolved through CSResUtil.
			m_toast = Toast.makeText(context.getApplicationContext(), context.getString(org.weldania.lib.utils.utils.CSResUtil.getResofR(context).getString(resourceName)), Toast.LENGTH_SHORT);
		}
		else
		{
			m_toast.setText(context.getString(org.weldania.lib.utils.utils.CSResUtil.getResofR(context).getString(resourceName)));
		}

		m_toast.show();
    }   
    
    public static void cancelToast()
    {
    	if(m_toast != null)
    	{
    		m_toast.cancel();
    	}
    }
}
