/*
 * Thin synchronized layer over TaskDao. Each method locks this store and creates a fresh TaskDao
 * for its call, so calls on one store never overlap.
 */
package unnamed;

import java.util.List;

public final class TaskStore {
   public final synchronized boolean addTask(DownloadTask task) {
      TaskDao dao = new TaskDao();
      long rowId = dao.insert(task);
      // A row id of -1 counts as failure; any other id counts as success.
      return rowId != -1L;
   }

   public final synchronized void updateTask(DownloadTask task) {
      TaskDao dao = new TaskDao();
      dao.update(task);
   }

   public final synchronized boolean removeTask(DownloadTask task) {
      TaskDao dao = new TaskDao();
      dao.delete(task);
      return true;
   }

   public final synchronized List getAllTasks() {
      TaskDao dao = new TaskDao();
      return dao.queryAll();
   }

   public final synchronized boolean addTasks(List tasks) {
      TaskDao dao = new TaskDao();
      return dao.insertAll(tasks);
   }
}
