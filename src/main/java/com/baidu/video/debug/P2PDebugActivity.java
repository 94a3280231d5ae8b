package com.baidu.video.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.baidu.video.VideoApplication;

import unnamed.LayoutIds;
import unnamed.TaskListAdapter;
import unnamed.ViewIds;

/**
 * The P2P debug screen, started by its component name: the download view, the engine settings
 * and the engine's visible tasks.
 */
public class P2PDebugActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.debug_p2p_block);
        TaskListAdapter adapter = new TaskListAdapter(this);
        adapter.setTasks(VideoApplication.getInstance().getTaskManager().getAllVisible());
        ((ListView) findViewById(ViewIds.debug_task_list_view)).setAdapter(adapter);
    }
}
