// Stand-in for the CSJ SDK's app download listener: only the members this project implements.
package r1;

public interface i0 {
    void onIdle();

    void onDownloadActive(long totalSize, long currentSize, String fileName, String appName);

    void onDownloadPaused(long totalSize, long currentSize, String fileName, String appName);

    void onDownloadFailed(long totalSize, long currentSize, String fileName, String appName);

    void onDownloadFinished(long totalSize, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
