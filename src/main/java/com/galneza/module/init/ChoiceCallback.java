/*
 * Reports the update dialog's button choice as one boolean: UpdateDialogListener passes true for
 * cancel and false for update.
 */
package com.galneza.module.init;

interface ChoiceCallback {
    void onChoice(boolean isConfirm);
}
