/*
 * Shows a failure as a bottom sheet with a main text and a detail text. show passes both in the
 * fragment's arguments Bundle, and onCreateView reads them back from there. The close button
 * dismisses the sheet, and the share button sends both texts to any app that takes plain text.
 */
package net.belrivex.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.belrivex.common.databinding.BottomsheetErrorBinding

/**
 * The one place where failures are shown: a main text, the detail (such as the backend's
 * message), a share button that sends both, and a close button.
 */
class ErrorBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        BottomsheetErrorBinding.inflate(inflater, container, false).apply {
            // The texts come only from the arguments that show sets, so a sheet made any other way
            // has none and requireArguments throws.
            val main = requireArguments().getString(MAIN_TEXT)
            val detail = requireArguments().getString(DETAIL_TEXT)
            mainText.text = main
            detailText.text = detail
            closeButton.setOnClickListener { dismiss() }
            // The shared text is the main text, an empty line, then the detail: "Login failed" and
            // "timeout" go out as those two lines with a blank line between them.
            shareButton.setOnClickListener {
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "$main\n\n$detail")
                startActivity(Intent.createChooser(send, null))
            }
        }.root

    companion object {
        const val TAG = "error_sheet"
        private const val MAIN_TEXT = "main_text"
        private const val DETAIL_TEXT = "detail_text"

        fun show(activity: FragmentActivity, mainText: String, detailText: String) {
            ErrorBottomSheet().apply { arguments = bundleOf(MAIN_TEXT to mainText, DETAIL_TEXT to detailText) }
                .show(activity.supportFragmentManager, TAG)
        }
    }
}
