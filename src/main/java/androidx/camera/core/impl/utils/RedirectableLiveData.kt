/*
 * A MediatorLiveData of CameraState that reports a fixed initial value until redirect attaches a
 * source, after which reads go straight to that source's current value through an identity
 * mapping. Sources can be attached only through redirect, because the public addSource always
 * throws.
 */
package androidx.camera.core.impl.utils

import androidx.arch.core.util.Function
import androidx.camera.core.AutoValue_CameraState
import androidx.camera.core.CameraState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class RedirectableLiveData(val initialValue: AutoValue_CameraState) :
    MediatorLiveData<CameraState>() {
    var liveDataSource: LiveData<CameraState>? = null

    val mapFunction = Function<CameraState?, CameraState?> { cameraState ->
        cameraState
    }

    /**
     * Reads the source's value rather than this object's stored value; before any redirect,
     * initialValue is returned.
     */
    override fun getValue(): CameraState? {
        // If we have a non-null source, assume we have a valid value
        val currentLiveDataSource = liveDataSource
        return if (currentLiveDataSource != null) mapFunction.apply(currentLiveDataSource.value) else initialValue
    }

    /**
     * Only path into MediatorLiveData.addSource, since the override below rejects every caller.
     */
    private fun superAddSource(source: LiveData<CameraState>,
        observer: Observer<in CameraState>) {
        super.addSource(source, observer)
    }

    override fun <S> addSource(source: LiveData<S>, onChanged: Observer<in
        S>) {
        throw UnsupportedOperationException()
    }

    companion object {
        @JvmStatic
        fun redirect(liveData: RedirectableLiveData, newSource: LiveData<CameraState>) {
            val observer = Observer<CameraState> { cameraState ->
                liveData.value = cameraState
            }
            // The previous source is detached first, so only the current source's states arrive.
            liveData.liveDataSource?.let { liveData.removeSource(it) }
            // Stored before attaching, so getValue reads the new source from here on.
            liveData.liveDataSource = newSource
            liveData.superAddSource(newSource, observer)
        }
    }
}
