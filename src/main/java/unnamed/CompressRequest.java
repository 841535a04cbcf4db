package unnamed;

/**
 * What a compression asks for: the output format (null keeps the source's), the size limits and
 * byte budget, the quality, and whether too little saving is to be flagged.
 */
public final class CompressRequest {
    public String format;
    public boolean lossless;
    public Number maxSizeKb;
    public Integer maxWidth;
    public Integer maxHeight;
    public int quality;
    public boolean requireSavings;
    public int minSavingPercent;
}
