/*
 * No-op UploadListener, so subclasses override only the callbacks they need; onComplete is an
 * extra hook that AvatarUploader calls once the server accepts the avatar key.
 */
package photoupload;

import java.util.List;

public class UploadListenerAdapter implements FileUploader.UploadListener {

  @Override
  public void onFilesDone(List<String> keys) {
  }

  @Override public void onError(int err_code) {
  }

  @Override public void onSuccess(String key) {
  }

  @Override
  public void onUploadProcess(int percent) {
  }

  public void onComplete() {
  }
}
