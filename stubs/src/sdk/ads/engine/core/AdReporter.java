package sdk.ads.engine.core;

import java.util.ArrayList;
import java.util.List;

import sdk.ads.engine.core.report.model.ReportRecord;

/** Stand-in for the sdk.ads ad engine's reporter: report keeps each record, in order. */
public class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();
    public final List<ReportRecord> records = new ArrayList<>();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(ReportRecord record) {
        records.add(record);
    }
}
