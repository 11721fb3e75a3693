/*
 * Lock, tagged by the classId each constructor fixes, implements several callback and
 * camera-control interfaces with no-op or fixed results, plus an identity apply. setMaxElevation
 * copies a card's elevation and padding flags into its round-rect background and then derives the
 * card's shadow padding from that background. The companion maps a UseCase to a UseCaseType and
 * resolves a feature group from a session config. Resolution rejects undefined use cases, checks
 * that each required feature has the use case it needs, filters the preferred features, and asks a
 * resolver for the result, turning every outcome other than Supported into an exception.
 */
package androidx.collection.internal

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.arch.core.util.Function
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.`Camera2CapturePipeline$$ExternalSyntheticLambda0`
import androidx.camera.camera2.internal.`ZslControlImpl$$ExternalSyntheticLambda0`
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.camera.core.ImageCapture
import androidx.camera.core.LegacySessionConfig
import androidx.camera.core.Preview
import androidx.camera.core.`SurfaceRequest$5`
import androidx.camera.core.UseCase
import androidx.camera.core.featuregroup.GroupableFeature
import androidx.camera.core.featuregroup.impl.FeatureCombinationQuery
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
import androidx.camera.core.featuregroup.impl.UseCaseType
import androidx.camera.core.featuregroup.impl.feature.DynamicRangeFeature
import androidx.camera.core.featuregroup.impl.feature.FpsRangeFeature
import androidx.camera.core.featuregroup.impl.feature.ImageFormatFeature
import androidx.camera.core.featuregroup.impl.feature.VideoStabilizationFeature
import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService
import androidx.camera.core.impl.utils.executor.SequentialExecutor
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.camera.core.streamsharing.StreamSharing
import androidx.camera.view.impl.`ZoomGestureDetector$gestureDetector$1`
import androidx.cardview.widget.CardView
import androidx.cardview.widget.`CardView$1`
import androidx.cardview.widget.RoundRectDrawable
import androidx.cardview.widget.RoundRectDrawableWithShadow
import androidx.startup.StartupException
import io.ktor.http.d
import okhttp3.Headers
import org.slf4j.helpers.Util

/**
 * classId is 9, 26, 5 or 10 when set by the secondary constructors, or whatever a caller passes to
 * the primary constructor.
 */
open class Lock(@JvmField val classId: Int) : ActionBarDrawerToggle.Delegate, MenuPresenter.Callback,
    FeatureCombinationQuery, CameraControlInternal, Function<Any?, Any?> {

    constructor(builder: Headers.Builder) : this(9) {
        builder.contains(UseTorchAsFlashQuirk::class.java)
    }

    constructor(context: Context, listener: `ZslControlImpl$$ExternalSyntheticLambda0`) : this(26) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, `ZoomGestureDetector$gestureDetector$1`(this))
    }

    constructor(
        cameraControl: Camera2CameraControlImpl,
        cameraCharacteristics: CameraCharacteristicsCompat,
        quirks: Headers.Builder,
        executor: SequentialExecutor,
        scheduler: HandlerScheduledExecutorService
    ) : this(5) {
        cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        Lock(quirks)
        Util.isFlashAvailable(`Camera2CapturePipeline$$ExternalSyntheticLambda0`(cameraCharacteristics, 0))
    }

    constructor(imageCapture: ImageCapture) : this(10)

    /**
     * The interop and ZSL hooks store nothing, so getInteropConfig returns null no matter what was
     * added before.
     */
    override fun addInteropConfig(config: Config?) {}

    override fun addZslConfig(sessionConfigBuilder: SessionConfig.Builder?) {}

    /**
     * Identity mapping: returns its argument unchanged, null included.
     */
    override fun apply(o: Any?): Any? {
        return o
    }

    override fun clearInteropConfig() {}

    override fun clearZslConfig() {}

    override fun getInteropConfig(): Config? {
        return null
    }

    /**
     * Reports every session config as unsupported, null included.
     */
    override fun isSupported(config: SessionConfig?): Boolean {
        return false
    }

    override fun onCloseMenu(builder: MenuBuilder?, allMenus: Boolean) {}

    override fun onOpenSubMenu(builder: MenuBuilder?): Boolean {
        return false
    }

    override fun setFlashMode(flashMode: Int) {}

    /**
     * Both casts throw ClassCastException unless the background is a RoundRectDrawable and the
     * delegate's outer reference is a CardView.
     */
    fun setMaxElevation(cardViewDelegate: `CardView$1`, maxElevation: Float) {
        val cardBackground = cardViewDelegate.mCardBackground as RoundRectDrawable
        val cardView = cardViewDelegate.`this$0` as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The background is updated, re-laid-out and redrawn only when the elevation or either
        // flag differs from what it already holds, which skips needless bounds recomputation and
        // invalidation.
        if (maxElevation != cardBackground.mPadding || cardBackground.mInsetForPadding != useCompatPadding ||
            cardBackground.mInsetForRadius != preventCornerOverlap
        ) {
            cardBackground.mPadding = maxElevation
            cardBackground.mInsetForPadding = useCompatPadding
            cardBackground.mInsetForRadius = preventCornerOverlap
            cardBackground.updateBounds(null)
            cardBackground.invalidateSelf()
        }
        // Without compat padding no shadow space is reserved, so all four paddings are zero.
        if (!cardView.useCompatPadding) {
            cardViewDelegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        // Re-read after the update above, so elevation here always equals maxElevation.
        val currentBackground = cardViewDelegate.mCardBackground as RoundRectDrawable
        val elevation = currentBackground.mPadding
        val radius = currentBackground.mRadius
        // Rounded up with ceil, so a fractional shadow of 4.2 px reserves 5 px instead of being
        // clipped.
        val horizontalPadding = Math.ceil(
            RoundRectDrawableWithShadow.calculateHorizontalPadding(elevation, radius,
                cardView.preventCornerOverlap).toDouble()
        ).toInt()
        val verticalPadding = Math.ceil(
            RoundRectDrawableWithShadow.calculateVerticalPadding(elevation, radius,
                cardView.preventCornerOverlap).toDouble()
        ).toInt()
        // The horizontal value goes to left and right, and the vertical value goes to top and
        // bottom.
        cardViewDelegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun setScreenFlash(screenFlash: ImageCapture.ScreenFlash?) {}

    companion object {
        @JvmStatic
        fun UseCase.getFeatureGroupUseCaseType(): UseCaseType {
            return if (this is Preview) {
                UseCaseType.PREVIEW
            } else if (this is ImageCapture) {
                UseCaseType.IMAGE_CAPTURE
            } else if (CameraUseCaseAdapter.isVideoCapture(this)) {
                UseCaseType.VIDEO_CAPTURE
            } else if (this is StreamSharing) {
                UseCaseType.STREAM_SHARING
            } else {
                // any new feature group supported must be handled here
                UseCaseType.UNDEFINED
            }
        }

        /**
         * Resolves the [ResolvedFeatureGroup] that should be used based on the inputs. This will only
         * return null if there are no required or preferred features in the session config.
         */
        @JvmStatic
        fun resolveFeatureGroup(
            sessionConfig: LegacySessionConfig,
            cameraInfo: CameraInfoInternal): ResolvedFeatureGroup? {
            // checker is used only at the last stage, to resolve the preferred features.
            val checker = `SurfaceRequest$5`(cameraInfo, 25)
            val preferredFeatures = sessionConfig.preferredFeatureGroup as List<GroupableFeature>
            d("ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = $sessionConfig, lensFacing = ${cameraInfo.lensFacing}")
            val requiredFeatures = sessionConfig.requiredFeatureGroup as Set<GroupableFeature>

            // Early return if there are no features requiring a group
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                return null
            }
            val useCases = sessionConfig.useCases as List<UseCase>
            require(!(requiredFeatures.isEmpty() && preferredFeatures.isEmpty())) { "Must have at least one required or preferred feature" }
            // Both flags are computed once and reused for every required and preferred feature
            // check below.
            val hasImageCapture =
                useCases.any { uc -> uc is ImageCapture }
            val hasPreviewOrVideoCapture =
                useCases.any { uc ->
                    uc is Preview || CameraUseCaseAdapter.isVideoCapture(uc)
                }
            // Stays null until a stage produces an outcome; each later stage runs only while it is
            // still null, so the first failing stage decides the result.
            var resultFeatures: Any? = null
            // A single use case that is not Preview, ImageCapture, video capture or StreamSharing
            // stops resolution with UnsupportedUseCase for that use case.
            for (uc in useCases) {
                if (uc.getFeatureGroupUseCaseType() ==
                    UseCaseType.UNDEFINED
                ) {
                    resultFeatures = FeatureGroupResolutionResult.UnsupportedUseCase(uc)
                    break
                }
            }
            if (resultFeatures == null) {
                // Required features other than image format, dynamic range, fps range or video
                // stabilization pass without a check; with only ImageCapture bound, a required
                // FpsRangeFeature yields UseCaseMissing naming PREVIEW or VIDEO_CAPTURE.
                for (feature in requiredFeatures) {
                    if (feature is ImageFormatFeature) {
                        if (!hasImageCapture) {
                            resultFeatures =
                                FeatureGroupResolutionResult.UseCaseMissing(
                                    UseCaseType.IMAGE_CAPTURE.toString(), feature)
                            break
                        } else {
                            // An image capture use case is present, nothing else to check.
                            continue
                        }
                    } else if (feature is DynamicRangeFeature || feature is FpsRangeFeature ||
                        feature is VideoStabilizationFeature
                    ) {
                        if (!hasPreviewOrVideoCapture) {
                            resultFeatures =
                                FeatureGroupResolutionResult.UseCaseMissing(
                                    UseCaseType.PREVIEW.toString() + " or " + UseCaseType.VIDEO_CAPTURE.toString(),
                                    feature)
                            break
                        } else {
                            // A preview or video capture use case is present, nothing else to check.
                            continue
                        }
                    }
                }
            }
            if (resultFeatures == null) {
                val filteredPreferredFeatures: MutableList<GroupableFeature> = ArrayList()
                // Preferred features that are not image format are always kept, and the list keeps
                // its original order.
                for (feature in preferredFeatures) {
                    if (feature is ImageFormatFeature) {
                        if (hasImageCapture) {
                            // Image format features are only kept when there's an image capture
                            // use case.
                            filteredPreferredFeatures.add(feature)
                        }
                    } else {
                        filteredPreferredFeatures.add(feature)
                    }
                }
                // Only the filtered preferred list goes to the resolver; when there are required
                // features but no preferred ones, that list is empty.
                resultFeatures = checker.getFeatureListResolvedByPriority(sessionConfig,
                    filteredPreferredFeatures, 0, emptyList())
            }
            // Only a Supported outcome returns; every other outcome throws, so null comes solely
            // from the early return above.
            if (resultFeatures is FeatureGroupResolutionResult.Supported) {
                val resolvedFeatureGroup = resultFeatures.resolvedFeatureGroup
                d("ResolvedFeatureGroup", "resolvedFeatureGroup = $resolvedFeatureGroup")
                return resolvedFeatureGroup
            } else if (resultFeatures is FeatureGroupResolutionResult.Unsupported) {
                throw IllegalArgumentException(
                    "Feature group is not supported")
            } else if (resultFeatures is FeatureGroupResolutionResult.UnsupportedUseCase) {
                throw IllegalArgumentException(
                    resultFeatures.unsupportedUseCase
                        .toString() +
                            " is not supported")
            } else if (resultFeatures is FeatureGroupResolutionResult.UseCaseMissing) {
                throw IllegalArgumentException(
                    resultFeatures.requiredUseCases
                        .toString() +
                            " must be added for " + resultFeatures.featureRequiring)
            } else {
                // Reached for any outcome not matched above, including a null result from the
                // checker.
                throw StartupException()
            }
        }
    }
}
