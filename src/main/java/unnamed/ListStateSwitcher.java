/*
 * Holds one batch state, one play state and one pause state for a download context, and switches
 * currentState among them, starting with the batch state. Each switch clears the pending queues of
 * the states being left. Regular clears both the play and pause queues, play clears the pause
 * queue, and pause clears the play queue. addTask and removeTask always act on the play state's
 * queue.
 */
package unnamed;

import com.baidu.video.download.task.state.ListState;
import com.baidu.video.download.task.state.ListStateChanger;

public final class ListStateSwitcher
  implements ListStateChanger
{
  public DownloadContext context = null;

  private BatchListState batchState = null;
  private PlayState playState = null;
  public PauseState pauseState = null;
  public ListState currentState = null;

  public ListStateSwitcher(DownloadContext context)  {
    this.context = context;
    this.batchState = new BatchListState(this.context, this);
    this.playState = new PlayState(this.context, this);
    this.pauseState = new PauseState(this.context, this);
    this.currentState = this.batchState;
  }

  @Override
  public final void changeState(ListStateChanger.Type type) {
    getClass().getName();
    switch(type) {
      case eRegular:
      {
        getClass().getName();
        this.currentState = this.batchState;
        this.playState.pendingTasks.clear();
        this.pauseState.pendingTasks.clear();
        break;
      }
      case ePlay:
      {
        getClass().getName();
        this.currentState = this.playState;
        this.pauseState.pendingTasks.clear();
        break;
      }
      case ePause:
      {
        getClass().getName();
        this.currentState = this.pauseState;
        this.playState.pendingTasks.clear();
        break;
      }
      // Any other type leaves the current state and all queues unchanged.
      default:
        break;
    }
  }

  public final void addTask(DownloadTask task) {
    this.playState.addQueuedTask(task);
  }

  public final void removeTask(DownloadTask task) {
    this.playState.removeQueuedTask(task);
  }

}
