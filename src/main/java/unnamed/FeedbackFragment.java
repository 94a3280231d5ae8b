/*
 * Feedback page: the user types a description and an optional contact, and submit sends them
 * through FeedbackController. Results come back as messages 1 and 2 to FeedbackHandler, which
 * closes the page or re-enables submit. onResume posts -10000 so the handler can tell a listener
 * the page is shown. The keyboard is hidden for both fields when the page stops.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.video.ui.VideoActivity;

public class FeedbackFragment extends BasePageFragment implements View.OnClickListener
{
    private static final String TAG = FeedbackFragment.class.getSimpleName();

    /** 内容描述 */
    EditText contentEdit;

    /** 提交反馈 */
    Button submitButton;

    /** 消息 */
    private Handler handler = new FeedbackHandler(this);

    /** 标题栏“返回”按钮 */
    private ImageButton backButton;

    /** 标题栏下划线 */
    private View titleLine;

    /** 反馈控制器类 */
    private FeedbackController feedbackController;

    /** 反馈草稿 */
    private FeedbackRequest feedbackDraft;

    /** 联系方式 */
    private EditText contactEdit;

    /**
     * Set from hostActivity in onCreateView; the back button, hideSoftInput and FeedbackHandler
     * use it, and its type decides how the page is left.
     */
    Activity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        if (null == container)
        {
            return null;
        }

        // Views, controller and draft are made only on the first call; later calls reuse them, so
        // the draft and any pending request carry over.
        if (null == rootView)
        {
            activity = hostActivity;
            context = hostActivity.getBaseContext();
            // The controller gets this fragment's handler, which is how send results reach
            // FeedbackHandler.
            feedbackController = new FeedbackController(context, handler);
            // One draft object is reused for every submit, with content and contact overwritten
            // each time.
            feedbackDraft = new FeedbackRequest(context);
            rootView = (ViewGroup) hostActivity.getLayoutInflater().inflate(LayoutIds.feedback_frame, null);

            // 标题栏 返回按钮
            backButton = (ImageButton) rootView.findViewById(ViewIds.titlebar_back);
            // 标题栏 下划线
            titleLine = rootView.findViewById(ViewIds.titlebar_line);
            // 标题栏 右上角 提交按钮
            submitButton = (Button) rootView.findViewById(ViewIds.titlebar_button);
            // 描述输入区
            contentEdit = (EditText) rootView.findViewById(ViewIds.content_edit_text);
            // 联系方式输入
            contactEdit = (EditText) rootView.findViewById(ViewIds.contact_edit_text);

            backButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);

            // Inside VideoActivity the title line shows with the navigation-style back icon; other
            // hosts hide the line and use the detail back icon.
            if (activity instanceof VideoActivity)
            {
                titleLine.setVisibility(View.VISIBLE);
                backButton
                        .setBackgroundResource(DrawableIds.titlebar_navigation_selector);
            }
            else
            {
                titleLine.setVisibility(View.GONE);
                backButton.setBackgroundResource(DrawableIds.detail_back_ico_selector);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // FeedbackHandler turns this into fragmentListener.onFragmentShown when a listener is set.
        handler.sendEmptyMessage(-10000);

        // Focus returns to the description field on every resume.
        contentEdit.requestFocus();

    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // Hides the keyboard for both fields whenever the page stops.
        onCloseInput();

    }

    /**
     * 关闭输入法
     * 
     * @param editText
     * @return 是否已关闭
     */
    private boolean hideSoftInput(EditText editText)
    {
        // Returns false for a null field, a missing input manager or a field the manager is not
        // active for; otherwise it returns what hideSoftInputFromWindow reports.
        boolean result = false;
        if (null == editText)
        {
            return result;
        }

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (null != imm && imm.isActive(editText))
        {
            result = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        return result;
    }

    /** 按钮点击事件 */
    @Override
    public void onClick(View view)
    {
        final int id = view.getId();

        if (id == ViewIds.titlebar_back)
        {
            // Under VideoActivity, back goes through its goBack; other hosts get a plain back
            // press.
            if (activity instanceof VideoActivity)
            {
                ((VideoActivity) activity).goBack();
            }
            else
            {
                activity.onBackPressed();
            }
        }
        // 提交
        else if (id == ViewIds.titlebar_button)
        {
            String content = contentEdit.getText().toString();
            // Content that is only whitespace counts as empty: a toast shows and nothing is sent.
            if (StringUtils.isEmpty(content.trim()))
            {
                Toast.makeText(context,
                        context.getString(StringIds.feedback_content_empty),
                        Toast.LENGTH_LONG).show();
            }
            else
            {
                // The contact text is sent as typed, even when it is empty.
                feedbackDraft.content = content;
                feedbackDraft
                        .contact = contactEdit.getText().toString();
                // Disabled until the result comes; a failure makes it clickable again.
                submitButton.setClickable(false);
                // sendFeedback cancels any earlier request from this controller before queuing
                // this one.
                feedbackController.sendFeedback(feedbackDraft);
            }
        }
    }

    @Override
    public final void onCloseInput()
    {
        hideSoftInput(contentEdit);
        hideSoftInput(contactEdit);

    }
}
