/*
 * Download task record for a video, copied from a VideoTask, that adds a streamMode flag to the
 * base task. The flag inverts isFileDownload, is copied by copyFrom only from another record of
 * type 1, and is written into the JSON form under streamMode.
 */
package unnamed;

import com.baidu.video.download.task.VideoTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoTaskRecord extends DownloadTask {
   /**
    * Defaults to false, and the VideoTask constructor leaves it that way, so new records count as
    * file downloads.
    */
   boolean streamMode = false;

   VideoTaskRecord() {
      super.sourceType = 6;
   }

   public VideoTaskRecord(VideoTask task) {
      this.taskId = task.getTaskId();
      this.name = task.getName();
      this.pageUrl = task.getPageUrl();
      this.url = task.getUrl();
      this.setSavePath(task.getSavePath());
      this.sourceType = 6;
      this.totalSize = task.getTotalSize();
      this.downloadedSize = task.getDownloadedSize();
      this.createTime = task.getCreateTime();
      this.title = task.getTitle();
      // displayTitle starts out equal to the task title.
      this.displayTitle = task.getTitle();
      this.episodeNumber = task.getEpisode();
   }

   @Override
   public final int getType() {
      return 1;
   }

   @Override
   public final String getKey() {
      // The URL serves as the key, so two records with the same URL share a key.
      return this.url;
   }

   @Override
   public final VideoTaskRecord asVideoTaskRecord() {
      return this;
   }

   @Override
   public final ChildTask asChildTask() {
      return null;
   }

   @Override
   public final boolean isFileDownload() {
      return !this.streamMode;
   }

   @Override
   public final void copyFrom(DownloadTask other) {
      super.copyFrom(other);
      // Type 1 is what this class reports, so the cast through asVideoTaskRecord happens only
      // then; other types leave streamMode unchanged.
      if(other.getType() == 1) {
         this.streamMode = other.asVideoTaskRecord().streamMode;
      }

   }

   @Override
   protected final JSONObject toJson() {
      JSONObject json = super.toJson();

      try {
         json.put("streamMode", this.streamMode);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return json;
   }
}
