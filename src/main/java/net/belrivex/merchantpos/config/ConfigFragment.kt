/*
 * Lets the merchant log in either by scanning a config QR code that carries a ready token, or by
 * typing URL, username and password to request a new token, which can be made valid until a picked
 * deadline. The QR mode starts the back camera; its frames go to a QrConfigAnalyzer on a single
 * worker thread, and the decoded text comes back on the main thread. A password login may first
 * need a two-factor code, after which the token request is sent again with the challenge id.
 * Either way, the login ends by fetching the backend config and opening the initial order screen.
 */
package net.belrivex.merchantpos.config

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.belrivex.common.ErrorBottomSheet
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.R
import net.belrivex.merchantpos.databinding.DialogMfaChallengeBinding
import net.belrivex.merchantpos.databinding.FragmentMerchantConfigBinding
import java.util.Calendar
import java.util.concurrent.Executors

/**
 * The two login modes that the toggle switches between.
 */
enum class ConfigMode { QR, NEW }

/** The toggle button that shows [mode]. */
fun mapConfigMode(mode: ConfigMode): Int = when (mode) {
    ConfigMode.QR -> R.id.qrConfigButton
    ConfigMode.NEW -> R.id.newConfigButton
}

/**
 * The form of a config QR code: the merchant URL, the username and an access token, each a
 * URL-encoded query parameter.
 */
const val CONFIG_URI_PREFIX = "merchant-config://login"

/** Merchant settings: log in by a config QR code or by URL, username and password. */
class ConfigFragment : Fragment() {

    private val model: MainViewModel by activityViewModels()
    private val configManager get() = model.configManager
    private var ui: FragmentMerchantConfigBinding? = null
    /**
     * Starts one day from now and keeps the picked date and time for as long as this fragment
     * instance lives.
     */
    private val deadline = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
    /**
     * Runs frame analysis off the main thread. It is shut down in onDestroy.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()
    /**
     * Registered as a property so it exists before the fragment is created, as the Activity Result
     * API requires. If permission is refused, the QR form gets no camera.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera()
    }

    /** Gets the camera's frames; the decoded text is handled on the main thread. */
    val qrAnalyzer = QrConfigAnalyzer { text -> activity?.runOnUiThread { onQrDecoded(text) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMerchantConfigBinding.inflate(inflater, container, false).also { ui = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ui = ui!!
        // Only the newly checked button is acted on; the unchecked event of the previous button is
        // ignored.
        ui.configToggle.addOnButtonCheckedListener { _, id, checked ->
            if (checked) showMode(if (id == mapConfigMode(ConfigMode.QR)) ConfigMode.QR else ConfigMode.NEW)
        }
        // Set after the listener is added, so a change of the checked button here reaches
        // showMode.
        ui.configToggle.check(ConfigMapper(0).invoke(ConfigMode.NEW) as Int)
        ui.merchantUrlView.editText!!.setText(configManager.savedUrl)
        ui.usernameView.editText!!.setText(configManager.savedUsername)
        // The deadline picker shows only while the expiring option is selected. The form starts on
        // the never-expires option.
        ui.expiryOptionGroup.setOnCheckedChangeListener { _, id -> ui.deadlinePickerLayout.isVisible = id == R.id.dateExpiresOption }
        ui.neverExpiresOption.isChecked = true
        ui.deadlinePickerLayout.isVisible = false
        showDeadline()
        ui.selectDateButton.setOnClickListener {
            // The picker's month is zero-based like Calendar's. set keeps the hour and minute
            // already in deadline.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                deadline.set(year, month, day)
                showDeadline()
            }, deadline[Calendar.YEAR], deadline[Calendar.MONTH], deadline[Calendar.DAY_OF_MONTH]).show()
        }
        ui.selectTimeButton.setOnClickListener {
            TimePickerDialog(requireContext(), { _, hour, minute ->
                deadline.set(Calendar.HOUR_OF_DAY, hour)
                deadline.set(Calendar.MINUTE, minute)
                showDeadline()
            }, deadline[Calendar.HOUR_OF_DAY], deadline[Calendar.MINUTE], DateFormat.is24HourFormat(context)).show()
        }
        ui.okNewButton.setOnClickListener { onOk() }
        ui.forgetTokenButton.setOnClickListener {
            configManager.forgetToken()
            Toast.makeText(requireContext(), R.string.config_token_forgotten, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ui = null
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    private fun showMode(mode: ConfigMode) {
        val ui = ui ?: return
        ui.qrConfigForm.isVisible = mode == ConfigMode.QR
        ui.newConfigForm.isVisible = mode == ConfigMode.NEW
        if (mode == ConfigMode.QR) {
            // The camera starts at once when permission is already granted. Otherwise it starts
            // from the permission callback, if the user grants it.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) startCamera()
            else cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            // The view may be gone by the time the camera provider is ready.
            val ui = ui ?: return@addListener
            try {
                val preview = Preview.Builder().build().also { it.surfaceProvider = ui.previewView.surfaceProvider }
                val analysis = ImageAnalysis.Builder().build().also { it.setAnalyzer(cameraExecutor, qrAnalyzer) }
                future.get().run {
                    // Unbinding first stops repeated switches to QR mode from binding the use
                    // cases twice. Binding to the view's lifecycle stops the camera along with the
                    // view.
                    unbindAll()
                    bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                }
            } catch (e: Exception) {
                // A missing or failing camera is only logged, and the form stays open.
                Log.e(TAG, "No camera", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun showDeadline() {
        ui?.selectedDeadline?.text = DateFormat.getDateFormat(context).format(deadline.time) + " " +
            DateFormat.getTimeFormat(context).format(deadline.time)
    }

    private fun onOk() {
        val ui = ui!!
        val url = ui.merchantUrlView.editText!!.text.toString().trim()
        val username = ui.usernameView.editText!!.text.toString().trim()
        // The password is not trimmed and may be empty; only the URL and username are required.
        val password = ui.tokenView.editText!!.text.toString()
        ui.merchantUrlView.error = if (url.isEmpty()) getString(R.string.config_error_url) else null
        ui.usernameView.error = if (username.isEmpty()) getString(R.string.config_error_username) else null
        if (url.isEmpty() || username.isEmpty()) return
        // Seconds from now to the deadline: a deadline one day ahead gives about 86400. Null asks
        // for a token that never expires.
        val durationS = if (ui.dateExpiresOption.isChecked) {
            (deadline.timeInMillis - System.currentTimeMillis()) / 1000
        } else null
        // A deadline that has already passed is refused, with the error shown on the deadline
        // text.
        if (durationS != null && durationS <= 0) {
            ui.selectedDeadline.error = getString(R.string.config_error_deadline)
            return
        }
        requestToken(url, username, password, durationS, null)
    }

    private fun requestToken(url: String, username: String, password: String, durationS: Long?, challengeId: String?) {
        val ui = ui ?: return
        setProgress(true)
        // Only the first challenge is used. Once the backend has sent its code, the dialog asks
        // for it, and after confirmation the same token request is sent again with that
        // challenge's id.
        configManager.requestToken(url, username, password, durationS, ui.saveTokenCheckBox.isChecked, challengeId,
            onChallenge = { challenges ->
                val challenge = challenges.challenges.first()
                configManager.requestChallenge(url, challenge, ::onLoginError) {
                    // The retry reuses every original input, including durationS, so the second
                    // request differs only by the challenge id header.
                    showMfaDialog(url, challenge) { requestToken(url, username, password, durationS, challenge.challenge_id) }
                }
            },
            onError = ::onLoginError,
            onSuccess = ::fetchConfig,
        )
    }

    private fun showMfaDialog(url: String, challenge: Challenge, onConfirmed: () -> Unit) {
        val mfa = DialogMfaChallengeBinding.inflate(layoutInflater)
        mfa.mfaMessageView.text = getString(R.string.mfa_message, challenge.tan_info)
        // Cancelling ends the login and clears the progress state. The dialog cannot be dismissed
        // any other way.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.mfa_title)
            .setView(mfa.root)
            .setPositiveButton(R.string.mfa_confirm, null)
            .setNegativeButton(R.string.cancel) { _, _ -> setProgress(false) }
            .setCancelable(false)
            .show()
        // This listener is set after show, so a tap does not close the dialog. A wrong code shows
        // its error under the input, and the dialog closes only on confirmation.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            mfa.mfaCodeInputLayout.error = null
            configManager.confirmChallenge(url, challenge, mfa.mfaCodeInput.text.toString().trim(),
                onError = { mfa.mfaCodeInputLayout.error = it },
                onSuccess = {
                    dialog.dismiss()
                    onConfirmed()
                })
        }
    }

    /** Handles a scanned QR code: a config URI logs in with its token, any other text is refused. */
    private fun onQrDecoded(text: String) {
        val ui = ui ?: return
        // The analyzer keeps decoding frames, so scans are ignored while a login runs, and the
        // same code does not log in twice.
        if (ui.progressBarQr.isVisible) return
        // Text without the config prefix gives a null uri, which fails the check below just like a
        // code that lacks a parameter.
        val uri = Uri.parse(text).takeIf { text.startsWith(CONFIG_URI_PREFIX) }
        val url = uri?.getQueryParameter("url")
        val username = uri?.getQueryParameter("username")
        val token = uri?.getQueryParameter("token")
        if (url == null || username == null || token == null) {
            Toast.makeText(requireContext(), R.string.config_error_qr, Toast.LENGTH_LONG).show()
            return
        }
        ui.merchantUrlView.editText!!.setText(url)
        ui.usernameView.editText!!.setText(username)
        ui.tokenView.editText!!.setText(token)
        // The scanned token is used as it is, with no token request.
        configManager.login(url, username, token, ui.saveTokenCheckBox.isChecked)
        fetchConfig()
    }

    private fun fetchConfig() {
        setProgress(true)
        configManager.fetchConfig(::onLoginError) {
            // The view may be gone when the fetch ends; then no navigation happens.
            if (ui == null) return@fetchConfig
            findNavController().navigate(
                if (configManager.initialOrderOption == InitialOrderOption.AMOUNT) ConfigFragmentDirections.actionGlobalAmountEntry()
                else ConfigFragmentDirections.actionSettingsToOrder()
            )
        }
    }

    /**
     * Handles failures of the token request, the challenge request and the config fetch. It clears
     * the progress state before showing the sheet.
     */
    private fun onLoginError(message: String) {
        if (ui == null) return
        setProgress(false)
        ErrorBottomSheet.show(requireActivity(), getString(R.string.config_error_login), message)
    }

    private fun setProgress(show: Boolean) {
        val ui = ui ?: return
        ui.progressBarNew.isVisible = show
        // Both progress bars switch together, so a running password login also blocks QR scans
        // through the check in onQrDecoded.
        ui.progressBarQr.isVisible = show
        ui.okNewButton.isEnabled = !show
    }

    private companion object {
        const val TAG = "ConfigFragment"
    }
}
