package sdk.ads.engine.core.report.model;

/** Stand-in for the sdk.ads ad engine's report row. */
public class ReportRecord {
    public long timestamp;
    public String aid;
    public String slotId;
    public String did;
    public int type;
    public boolean success;
    public String code;
    public double bid;
}
