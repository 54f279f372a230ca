/*
 * Immutable InstallState value holding the install status, download byte counts, error code and
 * package name. equals accepts any InstallState implementation and compares all five values
 * through its getters. hashCode mixes the same five fields, so equal values produce equal hashes.
 */
package app.install.model;

final class InstallStateValue extends InstallState {

  private final int installStatus;
  private final long bytesDownloaded;
  private final long totalBytesToDownload;
  private final int installErrorCode;
  private final String packageName;

  InstallStateValue(
      int installStatus,
      long bytesDownloaded,
      long totalBytesToDownload,
      int installErrorCode,
      String packageName) {
    this.installStatus = installStatus;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.installErrorCode = installErrorCode;
    // The package name must not be null, because equals, hashCode and toString all dereference it.
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
  }

  @Override
  public final int getInstallStatus() {
    return installStatus;
  }

  @Override
  public final long getBytesDownloaded() {
    return bytesDownloaded;
  }

  @Override
  public final long getTotalBytesToDownload() {
    return totalBytesToDownload;
  }

  @Override
  public final int getInstallErrorCode() {
    return installErrorCode;
  }

  @Override
  public final String getPackageName() {
    return packageName;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InstallState) {
      InstallState that = (InstallState) o;
      return installStatus == that.getInstallStatus()
          && bytesDownloaded == that.getBytesDownloaded()
          && totalBytesToDownload == that.getTotalBytesToDownload()
          && installErrorCode == that.getInstallErrorCode()
          && packageName.equals(that.getPackageName());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field is XORed in and then multiplied by 1000003. The long fields are first folded to
    // 32 bits by XORing their high and low halves.
    int h = (installStatus ^ 1000003) * 1000003;
    h ^= (int) (bytesDownloaded ^ (bytesDownloaded >>> 32));
    h *= 1000003;
    h ^= (int) ((totalBytesToDownload >>> 32) ^ totalBytesToDownload);
    h *= 1000003;
    h ^= installErrorCode;
    h *= 1000003;
    h ^= packageName.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // The initial capacity only presizes the builder; the text produced does not depend on it.
    return new StringBuilder(packageName.length() + 164)
        .append("InstallState{installStatus=").append(installStatus)
        .append(", bytesDownloaded=").append(bytesDownloaded)
        .append(", totalBytesToDownload=").append(totalBytesToDownload)
        .append(", installErrorCode=").append(installErrorCode)
        .append(", packageName=").append(packageName)
        .append("}")
        .toString();
  }
}
