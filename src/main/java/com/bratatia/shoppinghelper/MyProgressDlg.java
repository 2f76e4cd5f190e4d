/*
 * Shows a progress dialog with no title, built from the progress_dlg layout, whose text view
 * carries the message the caller passes in.
 */
package com.bratatia.shoppinghelper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class MyProgressDlg extends Dialog implements View.OnClickListener
{
    public MyProgressDlg(Context context, String info_msg)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dlg);

        setTitle(info_msg);
    }

    @Override
    public void onClick(View v)
    {
    }

    /**
     * The constructor's String argument resolves to this overload, which sets only the layout's
     * text view; the message is ignored if the layout lacks that view.
     */
    public void setTitle(String info_msg)
    {
        TextView txtinfo = (TextView)this.findViewById(R.id.custom_progress_info_text);
        if ( txtinfo != null )
        {
            txtinfo.setText(info_msg);
        }
    }
}
