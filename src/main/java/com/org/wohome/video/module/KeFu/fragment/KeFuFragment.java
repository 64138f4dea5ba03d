package com.org.wohome.video.module.KeFu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.org.wohome.video.R;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.module.KeFu.utils.UIProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服对话页（主界面第 3 个 Tab）：显示与客服的对话，发送文字；界面存在期间每 3 秒取一次新消息，
 * 客服页不在前台时客服的新消息交给 UIProvider 的通知栏提醒。
 */
public class KeFuFragment extends Fragment {
    private static final String TAG = "KeFuFragment";
    private static final long FETCH_INTERVAL = 3000;

    private ListView mListView;
    private EditText mInput;
    private ChatAdapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** 已显示的客服消息数 */
    private int mAgentCount = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hd_fragment_chat, container, false);
        mListView = (ListView) view.findViewById(R.id.list);
        mInput = (EditText) view.findViewById(R.id.et_sendmessage);
        Button send = (Button) view.findViewById(R.id.btn_send);
        mAdapter = new ChatAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        showMessages();
        mHandler.post(mFetch);
        return view;
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        mListView = null;
        super.onDestroyView();
    }

    private void sendText() {
        String text = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Message message = Message.createTxtSendMessage(text);
        message.setMessageStatusCallback(new Callback() {
            @Override
            public void onSuccess() {
                mHandler.post(mShow);
            }

            @Override
            public void onError(int code, String error) {
                DebugLogs.e(TAG, "send failed: " + code + " " + error);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.send_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        ChatClient.getInstance().chatManager().sendMessage(message);
        mInput.setText("");
    }

    private final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            showMessages();
        }
    };

    private final Runnable mFetch = new Runnable() {
        @Override
        public void run() {
            ChatClient.getInstance().chatManager().fetchNewMessages(new Callback() {
                @Override
                public void onSuccess() {
                    mHandler.post(mShow);
                }

                @Override
                public void onError(int code, String error) {
                    DebugLogs.d(TAG, "fetch failed: " + code + " " + error);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
            mHandler.postDelayed(this, FETCH_INTERVAL);
        }
    };

    private void showMessages() {
        if (mListView == null) {
            return;
        }
        List<Message> messages = ChatClient.getInstance().chatManager().getAllMessages();
        List<Message> agent = new ArrayList<>();
        for (Message message : messages) {
            if (message.direct() == Message.Direct.RECEIVE) {
                agent.add(message);
            }
        }
        // 首次显示时已有的消息不提醒
        if (mAgentCount >= 0 && (isHidden() || !isResumed())) {
            for (int i = mAgentCount; i < agent.size(); i++) {
                UIProvider.getInstance().getNotifier().onNewMessage(textOf(agent.get(i)));
            }
        }
        mAgentCount = agent.size();
        if (messages.size() != mAdapter.getCount()) {
            mAdapter.setMessages(messages);
            mListView.setSelection(messages.size() - 1);
        }
    }

    private static String textOf(Message message) {
        return message.body() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.body()).getMessage() : "";
    }

    private static class ChatAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private List<Message> messages = new ArrayList<>();

        ChatAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        void setMessages(List<Message> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).direct() == Message.Direct.SEND ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(message.direct() == Message.Direct.SEND
                        ? R.layout.hd_row_sent_message : R.layout.hd_row_received_message, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(textOf(message));
            return convertView;
        }
    }
}
