/*
 * Callbacks for a dialog's positive and negative buttons, each given the dialog and the button id.
 */
package com.qualetia.acebilogyvol2.Interface;

import android.content.DialogInterface;

public interface AlertMagnatic {
    public void PositiveMethod(DialogInterface dialog ,int id);
    public void NegativeMethod(DialogInterface dialog , int id);
}
