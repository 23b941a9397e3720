/*
 * A plain holder of report fields; every field starts null and is filled by whoever builds the
 * report.
 */
package mobi.ixtevan.foolib.errorreporting;

/**
 * The report fields sent to the crash server; Gson writes them under these names.
 */
public class AcraReportSubset {

    public String PackageName;
    public String AppVersionCode;
    public String AndroidVersion;
    public String PhoneModel;
    public String CustomData;
    public String StackTrace;
    public String Manufacturer;
    public String Level;
    public String Application;
    public String DeviceId;
    public String Platform;
    public String ScreenName;
}
