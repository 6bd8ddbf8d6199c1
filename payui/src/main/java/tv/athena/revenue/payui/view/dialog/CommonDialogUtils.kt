/*
 * Wraps a caller's content view in a shared pay dialog layout with a title, a close button and a
 * tappable root area. Both builders first check the context with CheckActivityValidUtil and return
 * null when that check fails. showDialog shows the dialog at once and sends dismiss, cancel, root
 * taps and close taps to the listener's cancel. createDialog returns the dialog unshown and takes
 * no listener.
 */
package tv.athena.revenue.payui.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog

import tv.athena.revenue.payui.R
import tv.athena.revenue.payui.utils.CheckActivityValidUtil

object CommonDialogUtils {
    private const val TAG = "CommonDialogUtils"
    /**
     * Same as the four-argument form with no listener, so closing the dialog notifies no one.
     */
    fun showDialog(context: Context?, title: String?, contentView: View): Dialog? {
        return showDialog(context, title, contentView, null)
    }

    fun showDialog(context: Context?, title: String?, contentView: View, listener: DialogListener?): Dialog? {
        if (!CheckActivityValidUtil.checkActivityValid(context)) {
            RLog.info(TAG, "showSimpleNumberInputDialog ActivityInvalid....")
            return null
        }
        val mDialog = Dialog(context!!, R.style.Dialog_Simple_Number_Input)
        mDialog.setCancelable(true)
        mDialog.setCanceledOnTouchOutside(true)
        // The dialog is visible before its layout is set, so the window content is filled in after
        // show.
        mDialog.show()
        // A root or close tap calls cancel directly and then again through this dismiss listener,
        // so cancel can run twice for one close.
        mDialog.setOnDismissListener { listener?.cancel() }
        mDialog.setOnCancelListener { listener?.cancel() }
        val window = mDialog.window
        window!!.setContentView(R.layout.yy_dialog_pay_common)
        val container = window.findViewById<ViewGroup>(R.id.container)
        val btnClose = window.findViewById<Button>(R.id.btn_close)
        val rlRoot = window.findViewById<View>(R.id.rl_root)
        val tvTitle = window.findViewById<TextView>(R.id.tv_title)
        rlRoot.setOnClickListener(View.OnClickListener {
            if (listener != null) listener.cancel()
            mDialog.dismiss()
        })
        btnClose.setOnClickListener(View.OnClickListener {
            if (listener != null) listener.cancel()
            mDialog.dismiss()
        })
        tvTitle.text = title
        // contentView must have no parent yet, or addView throws IllegalStateException.
        container.addView(contentView)
        return mDialog
    }

    /**
     * The caller must call show on the result; a null result means the context check failed.
     */
    fun createDialog(context: Context?, title: String?, contentView: View): Dialog? {
        if (!CheckActivityValidUtil.checkActivityValid(context)) {
            RLog.info(TAG, "showSimpleNumberInputDialog ActivityInvalid....")
            return null
        }
        val mDialog = Dialog(context!!, R.style.Dialog_Simple_Number_Input)
        mDialog.setCancelable(true)
        mDialog.setCanceledOnTouchOutside(true)
        val window = mDialog.window
        window!!.setContentView(R.layout.yy_dialog_pay_common)
        val container = window.findViewById<ViewGroup>(R.id.container)
        val btnClose = window.findViewById<Button>(R.id.btn_close)
        val rlRoot = window.findViewById<View>(R.id.rl_root)
        val tvTitle = window.findViewById<TextView>(R.id.tv_title)
        rlRoot.setOnClickListener(View.OnClickListener { mDialog.dismiss() })
        btnClose.setOnClickListener(View.OnClickListener { mDialog.dismiss() })
        tvTitle.text = title
        container.addView(contentView)
        return mDialog
    }
}
