/*
 * Exposes an OptionStore as typed configuration for shared streams, covering the use-case,
 * image-output and thread option interfaces. Each getter either hands this object to a static
 * reader helper or casts the result of retrieveOption or requireOption for one ConfigOption.
 * Getters built on retrieveOption pass null as the fallback, so an absent option comes back as
 * null. The frame-rate range is the exception: it returns the caller's value when absent.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SharedStreamConfig implements UseCaseOptions, ImageOutputOptions, ThreadOptions {
    /**
     * Key for a List of capture types, stored under the stream-sharing name, with a null default.
     */
    public static final ConfigOption CAPTURE_TYPES_OPTION = new ConfigOption("camerax.core.streamSharing.captureTypes", List.class, null);
    /**
     * Backing store for every lookup; getConfig hands it out as ReadableOptions.
     */
    public final OptionStore config;

    public SharedStreamConfig(OptionStore store) {
        this.config = store;
    }

    @Override
    public final String getNameOrDefault(String fallback) {
        return OptionReader.nameOrDefault(this, fallback);
    }

    @Override
    public final Size getDefaultSize() {
        int loaded = ImageOutputReader.LOADED;
        // The null fallback makes this return null when no default size is stored.
        return (Size) retrieveOption(ImageOutputOptions.DEFAULT_SIZE, null);
    }

    @Override
    public final void findOptions(OptionVisitor visitor) {
        OptionReader.findOptions(this, visitor);
    }

    @Override
    public final SessionSetup getSessionSetup() {
        return UseCaseReader.sessionSetup(this);
    }

    @Override
    public final boolean containsOption(ConfigOption option) {
        return OptionReader.containsOption(this, option);
    }

    @Override
    public final Size getTargetSize() {
        int loaded = ImageOutputReader.LOADED;
        return (Size) retrieveOption(ImageOutputOptions.TARGET_SIZE, null);
    }

    @Override
    public final CaptureKind getCaptureKind() {
        return UseCaseReader.captureKind(this);
    }

    @Override
    public final int getSurfacePriority() {
        return UseCaseReader.surfacePriority(this);
    }

    /**
     * The given size is passed to the helper along with this object, and its rank comes back from
     * there.
     */
    @Override
    public final int getSizeRank(Size size) {
        return UseCaseReader.sizeRank(this, size);
    }

    @Override
    public final int getPreviewStabilization() {
        return UseCaseReader.previewStabilization(this);
    }

    @Override
    public final Range getFrameRateRange(Range range) {
        // The caller's range is both the fallback and the value returned when no frame-rate range
        // is stored.
        return (Range) retrieveOption(UseCaseOptions.FRAME_RATE_RANGE, range);
    }

    @Override
    public final CaptureUnpacker getCaptureUnpacker() {
        return (CaptureUnpacker) retrieveOption(UseCaseOptions.CAPTURE_UNPACKER, null);
    }

    @Override
    public final String getName() {
        return OptionReader.name(this);
    }

    @Override
    public final boolean hasAspectRatio() {
        int loaded = ImageOutputReader.LOADED;
        // Checks presence only; getAspectRatio reads the value through requireOption.
        return containsOption(ImageOutputOptions.ASPECT_RATIO);
    }

    @Override
    public final OptionPriority getOptionPriority(ConfigOption option) {
        return OptionReader.optionPriority(this, option);
    }

    @Override
    public final int getAspectRatio() {
        int loaded = ImageOutputReader.LOADED;
        // The result is cast to Integer and unboxed, so a null value would throw
        // NullPointerException.
        return (Integer) requireOption(ImageOutputOptions.ASPECT_RATIO);
    }

    @Override
    public final int getVideoStabilization() {
        return UseCaseReader.videoStabilization(this);
    }

    @Override
    public final boolean isZslDisabled() {
        return UseCaseReader.zslDisabled(this);
    }

    @Override
    public final ColorRange getColorRange() {
        return ImageInputReader.colorRange(this);
    }

    @Override
    public final boolean hasFrameRateRange() {
        return containsOption(UseCaseOptions.FRAME_RATE_RANGE);
    }

    @Override
    public final List getSizeList() {
        int loaded = ImageOutputReader.LOADED;
        // Returns the stored list itself or null, with no defaulting to an empty list.
        return (List) retrieveOption(ImageOutputOptions.SIZE_LIST, null);
    }

    @Override
    public final Size getMaxSize() {
        int loaded = ImageOutputReader.LOADED;
        return (Size) retrieveOption(ImageOutputOptions.MAX_SIZE, null);
    }

    @Override
    public final SizeSelector requireSizeSelector() {
        int loaded = ImageOutputReader.LOADED;
        // Strict counterpart of getSizeSelector, which falls back to null.
        return (SizeSelector) requireOption(ImageOutputOptions.SIZE_SELECTOR);
    }

    @Override
    public final boolean isHighResolutionDisabled() {
        return UseCaseReader.highResolutionDisabled(this);
    }

    @Override
    public final ReadableOptions getConfig() {
        return config;
    }

    @Override
    public final int getRotation(int fallback) {
        // The fallback rotation goes to the helper, which decides when to use it.
        return ImageOutputReader.rotation(this, fallback);
    }

    @Override
    public final int getInputFormat() {
        // Unboxed like getAspectRatio, so a null value would throw NullPointerException.
        return (Integer) requireOption(ImageInputOptions.INPUT_FORMAT);
    }

    @Override
    public final Object retrieveOption(ConfigOption option, Object fallback) {
        // Central lookup behind the typed getters; the cast in each caller must match the option's
        // declared type, or it throws ClassCastException.
        return OptionReader.retrieveOption(this, option, fallback);
    }

    @Override
    public final int getAppRotation() {
        return ImageOutputReader.appRotation(this);
    }

    @Override
    public final int getMirrorMode() {
        return ImageOutputReader.mirrorMode(this);
    }

    @Override
    public final StreamKind getStreamKind() {
        return UseCaseReader.streamKind(this);
    }

    @Override
    public final boolean hasColorRange() {
        return containsOption(ImageInputOptions.COLOR_RANGE);
    }

    @Override
    public final Set listOptions() {
        return OptionReader.listOptions(this);
    }

    @Override
    public final Object requireOption(ConfigOption option) {
        // Strict lookup used by the require-style getters and by getAspectRatio and
        // getInputFormat.
        return OptionReader.requireOption(this, option);
    }

    @Override
    public final SessionUnpacker requireSessionUnpacker() {
        // Strict form of getSessionUnpacker, which returns null when the option is absent.
        return (SessionUnpacker) requireOption(UseCaseOptions.SESSION_UNPACKER);
    }

    @Override
    public final int getStreamMode() {
        return UseCaseReader.streamMode(this);
    }

    @Override
    public final CaptureDefaults getCaptureDefaults() {
        return (CaptureDefaults) retrieveOption(UseCaseOptions.CAPTURE_DEFAULTS, null);
    }

    @Override
    public final Set getPriorities(ConfigOption option) {
        // Reports the priorities at which the given option is set, as worked out by the helper.
        return OptionReader.priorities(this, option);
    }

    @Override
    public final boolean isFrameRateStrict() {
        return UseCaseReader.frameRateStrict(this);
    }

    @Override
    public final ArrayList getCustomSizes() {
        return ImageOutputReader.customSizes(this);
    }

    @Override
    public final SizeSelector getSizeSelector() {
        int loaded = ImageOutputReader.LOADED;
        // Lenient form of requireSizeSelector; callers must handle a null result.
        return (SizeSelector) retrieveOption(ImageOutputOptions.SIZE_SELECTOR, null);
    }

    @Override
    public final Object retrieveOptionAt(ConfigOption option, OptionPriority priority) {
        // Reads the option at one given priority, unlike retrieveOption, which takes a fallback
        // instead.
        return OptionReader.retrieveOptionAt(this, option, priority);
    }

    @Override
    public final SessionUnpacker getSessionUnpacker() {
        return (SessionUnpacker) retrieveOption(UseCaseOptions.SESSION_UNPACKER, null);
    }
}
