/*
 * Background task started by StartupHelper.initialize. It ensures the storage directory exists,
 * makes a push library call with the owner's context, starts the push registration service, and
 * posts message 1 to the owner's handler after 500 ms.
 */
package unnamed;

import android.content.Intent;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.video.push.PushRegisterService;

final class PushRegisterTask extends BaseAsyncTask {
  final StartupHelper owner;

  PushRegisterTask(StartupHelper owner) {
    this.owner = owner;
  }

  @Override
  public final void runWork() {
    StartupHelper.createStorageDir();
    PushConstants.b(this.owner.context);
    Intent intent = new Intent(PushRegisterService.ACTION_REGISTER);
    intent.setClass(this.owner.context, PushRegisterService.class);
    this.owner.context.startService(intent);
    this.owner.handler.sendEmptyMessageDelayed(1, 500L);
  }
}
