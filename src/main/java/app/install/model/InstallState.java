package app.install.model;

/**
 * The state of a module install: its status, progress in bytes, error code and package.
 */
public abstract class InstallState {

    public abstract int getInstallStatus();

    public abstract long getBytesDownloaded();

    public abstract long getTotalBytesToDownload();

    public abstract int getInstallErrorCode();

    public abstract String getPackageName();
}
