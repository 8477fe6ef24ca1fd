package com.s.t.ui.page

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.ad.model.AdTag
import com.s.t.analytics.Analytics
import com.s.t.data.DataManager
import com.s.t.databinding.ActivityOcrBinding
import com.s.t.ui.dialog.LoadingDialog
import com.s.t.ui.showToast
import com.s.t.ui.viewmodel.OcrViewModel
import com.translate.superfree.world.R

class OcrActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOcrBinding
    private lateinit var viewModel: OcrViewModel
    private var photo: Bitmap? = null
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) startCamera()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOcrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(OcrViewModel::class.java)
        viewModel.translateData.observe(this) {
            binding.resultImage.setImageBitmap(photo)
            binding.resultText.ocrResult = it
            showResult(true)
        }
        viewModel.eventCodeData.observe(this) { code ->
            LoadingDialog.instance?.dismiss()
            if (code != 65) showToast(this, R.string.toast_ocr_failed)
            Analytics.adLoad(AdTag.OcrI.event)
            if (DataManager.needShow(Position.Ocr)) AdManager.show(Position.Inter, AdTag.OcrI, this)
        }
        binding.back.setOnClickListener { finish() }
        binding.resultClose.setOnClickListener { showResult(false) }
        binding.takeCamera.setOnClickListener { translate(binding.preview.bitmap) }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()
        showLanguages(binding.fromLanguage, binding.toLanguage)
        showNativeAd(Position.OcrN, AdTag.OcrN, binding.adContainer)
    }

    /** Binds the preview to this page; the shutter recognises what the preview shows, at the view's size. */
    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            runCatching {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(binding.preview.surfaceProvider)
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun translate(bitmap: Bitmap?) {
        if (bitmap == null) return showToast(this, R.string.toast_camera_unavailable)
        Analytics.useTranslate("photo")
        photo = bitmap
        LoadingDialog.showLoading(supportFragmentManager)
        viewModel.translateImage(bitmap, this)
    }

    private fun showResult(shown: Boolean) {
        binding.resultImage.isVisible = shown
        binding.resultCover.isVisible = shown
        binding.resultText.isVisible = shown
        binding.resultClose.isVisible = shown
    }
}
