/*
 * Callback for a dialog's neutral button, given the dialog and the button id.
 */
package com.qualetia.acebilogyvol2.Interface;

import android.content.DialogInterface;

public interface AlertNeutral {
    public void NeutralMathod(DialogInterface dialog ,int id);
}
