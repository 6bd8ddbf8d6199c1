/*
 * One callback the dialog helpers take for close and cancel events.
 */
package tv.athena.revenue.payui.view.dialog;

/**
 * Told when the pay dialog is closed or cancelled; may be called more than once per close.
 */
public interface DialogListener {
    void cancel();
}
