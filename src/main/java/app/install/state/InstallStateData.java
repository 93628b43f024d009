/*
 * Immutable snapshot of one install update that carries status, download progress, error code and
 * package name, and is exposed through the InstallState getters it overrides. Equality, hashing
 * and the text form are all built from those five fields.
 */
package app.install.state;

import com.google.android.play.core.install.InstallState;

public final class InstallStateData extends InstallState {
  public final int installStatus;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  public final int installErrorCode;
  public final String packageName;

  public InstallStateData(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
    this.installStatus = installStatus;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.installErrorCode = installErrorCode;
    // A null package name is rejected here, so equals and hashCode can call packageName methods
    // without a null check.
    if (packageName != null) {
      this.packageName = packageName;
    } else {
      throw new NullPointerException("Null packageName");
    }
  }

  @Override
  public final long bytesDownloaded() {
    return this.bytesDownloaded;
  }

  @Override
  public final int installErrorCode() {
    return this.installErrorCode;
  }

  @Override
  public final String packageName() {
    return this.packageName;
  }

  @Override
  public final int installStatus() {
    return this.installStatus;
  }

  @Override
  public final long totalBytesToDownload() {
    return this.totalBytesToDownload;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof InstallState) {
      InstallState installState = (InstallState) obj;
      return this.installStatus == installState.installStatus() && this.bytesDownloaded == installState.bytesDownloaded() && this.totalBytesToDownload == installState.totalBytesToDownload() && this.installErrorCode == installState.installErrorCode() && this.packageName.equals(installState.packageName());
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Each field is XORed in and then multiplied by 1000003, in declaration order. Each long is
    // first folded to an int by XORing its high and low 32 bits, so a bytesDownloaded of 2^32+5
    // folds to 1^5 = 4.
    int i = this.installStatus;
    long j = this.bytesDownloaded;
    long j2 = this.totalBytesToDownload;
    return ((((((((i ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
  }

  @Override
  public final String toString() {
    int i = this.installStatus;
    long j = this.bytesDownloaded;
    long j2 = this.totalBytesToDownload;
    int i2 = this.installErrorCode;
    String str = this.packageName;
    // With status 2, 10 of 100 bytes, error 0 and package x, the result reads
    // InstallState{installStatus=2, bytesDownloaded=10, totalBytesToDownload=100,
    // installErrorCode=0, packageName=x}.
    StringBuilder sb = new StringBuilder("InstallState{installStatus=");
    sb.append(i);
    sb.append(", bytesDownloaded=");
    sb.append(j);
    sb.append(", totalBytesToDownload=");
    sb.append(j2);
    sb.append(", installErrorCode=");
    sb.append(i2);
    sb.append(", packageName=");
    return sb.append(str).append("}").toString();
  }
}
