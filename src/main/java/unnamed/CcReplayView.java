package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.draremex.lib.live.cctalk.replay.view.DocPptView;
import com.draremex.lib.live.cctalk.replay.view.ReplayVideoView;

import java.util.HashMap;

/**
 * LivePlayer for replays. init picks a local or an online controller, and every control call
 * afterwards is forwarded to that controller.
 */
public final class CcReplayView implements LivePlayer {
   public static final CcReplayView.Companion Companion = new CcReplayView.Companion(null);
   private boolean playPathMode;
   private ReplayController coreHandler;
   private Context context;
   private DocPptView docPptView;
   private FrameLayout docContainer;
   private FrameLayout videoContainer;
   private ReplayVideoView videoView;

   @Override
   public void sendMsg(String msg, ResultCallback<Object> callback, int type) {
      dwd.c(msg, "msg");
      LivePlayer.DefaultImpls.sendMsg(this, msg, callback, type);
   }

   @Override
   public void init(Context context, HashMap<String, Object> param, FrameLayout docContainer, FrameLayout videoContainer, PlayerListener playerListener) {
      dwd.c(context, "context");
      dwd.c(param, "param");
      this.context = context;
      // An empty map skips all setup, including storing the containers and the player listener.
      if(!param.isEmpty()) {
         boolean hasPlayPath;
         // Any non-null "play_path" value selects local playback.
         if(param.get("play_path") != null) {
            hasPlayPath = true;
         } else {
            hasPlayPath = false;
         }

         this.playPathMode = hasPlayPath;
         // A local play path plays offline, otherwise the replay logs in to the live service
         if(hasPlayPath) {
            this.coreHandler = (ReplayController)(new LocalReplayPresenter());
            ReplayController localHandler = this.coreHandler;
            if(localHandler == null) {
               dwd.b("ccReplayCoreHandler");
            }

            localHandler.start();
            localHandler = this.coreHandler;
            if(localHandler == null) {
               dwd.b("ccReplayCoreHandler");
            }

            // The source is the String.valueOf text of the value.
            localHandler.setSource(String.valueOf(param.get("play_path")));
         } else {
            // String.valueOf turns a missing key into the text "null".
            ReplayLoginInfo loginInfo = new ReplayLoginInfo();
            loginInfo.setUserId(String.valueOf(param.get("userId")));
            loginInfo.setRoomId(String.valueOf(param.get("roomId")));
            loginInfo.setLiveId(String.valueOf(param.get("liveId")));
            loginInfo.setRecordId(String.valueOf(param.get("recordId")));
            loginInfo.setViewerName(String.valueOf(param.get("name")));
            loginInfo.setViewerToken(String.valueOf(param.get("viewerToken")));
            this.coreHandler = (ReplayController)(new DWLiveReplayCore());
            ReplayController onlineHandler = this.coreHandler;
            if(onlineHandler == null) {
               dwd.b("ccReplayCoreHandler");
            }

            // start runs before login, because login works on the SDK instance that start fetches.
            onlineHandler.start();
            onlineHandler = this.coreHandler;
            if(onlineHandler == null) {
               dwd.b("ccReplayCoreHandler");
            }

            onlineHandler.login(loginInfo);
         }

         this.docContainer = docContainer;
         this.videoContainer = videoContainer;
         ReplayController handler = this.coreHandler;
         if(handler == null) {
            dwd.b("ccReplayCoreHandler");
         }

         handler.setPlayerListener(playerListener);
      }
   }

   private final void initVideoView(Context context) {
      this.videoView = new ReplayVideoView(context, null, 0, 6, null);
      ReplayVideoView view = this.videoView;
      if(view == null) {
         dwd.b("videoView");
      }

      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      view.setReplayCoreHandler(handler);
      view = this.videoView;
      if(view == null) {
         dwd.b("videoView");
      }

      view.initPlayer();
      FrameLayout container = this.videoContainer;
      if(container != null) {
         view = this.videoView;
         if(view == null) {
            dwd.b("videoView");
         }

         container.addView((View)view, (ViewGroup.LayoutParams)(new RelativeLayout.LayoutParams(-1, -1)));
      }

   }

   private final void initDocView(Context context) {
      this.docPptView = new DocPptView(context, null, 0, 6, null);
      DocPptView view = this.docPptView;
      if(view == null) {
         dwd.b("docPptView");
      }

      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      view.setReplayCoreHandler(handler);
      view = this.docPptView;
      if(view == null) {
         dwd.b("docPptView");
      }

      view.initView();
      FrameLayout container = this.docContainer;
      if(container != null) {
         view = this.docPptView;
         if(view == null) {
            dwd.b("docPptView");
         }

         container.addView((View)view, (ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(-1, -1)));
      }

   }

   @Override
   public void addChatListener(ChatListener listener) {
      dwd.c(listener, "listener");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.setChatListListener(listener);
   }

   @Override
   public void addQuestionListener(QuestionListener listener) {
      dwd.c(listener, "listener");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.setQuestionListener(listener);
   }

   @Override
   public void prepare() {
      Context viewContext = this.context;
      if(viewContext == null) {
         dwd.b("mContext");
      }

      this.initDocView(viewContext);
      viewContext = this.context;
      if(viewContext == null) {
         dwd.b("mContext");
      }

      this.initVideoView(viewContext);
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      ReplayVideoView view = this.videoView;
      if(view == null) {
         dwd.b("videoView");
      }

      handler.setSurface(view.getSurface());
   }

   @Override
   public void addBroadcastListener(BroadcastListener onBroadcastListener) {
      dwd.c(onBroadcastListener, "onBroadcastListener");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.setBroadcastListener(onBroadcastListener);
   }

   @Override
   public void pause() {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.pause();
   }

   @Override
   public void resume() {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.resume();
   }

   @Override
   public void seekTo(int seconds) {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      // Converts seconds to milliseconds, so 90 becomes 90000. Values above 2147483 seconds
      // overflow int.
      handler.seekTo(seconds * 1000);
   }

   @Override
   public void setSpeed(float speed) {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.setSpeed(speed);
   }

   @Override
   public void stop() {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.stop();
   }

   @Override
   public long getPosition() {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      return handler.getCurrentPosition();
   }

   @Override
   public void release() {
      FrameLayout container = this.videoContainer;
      if(container != null) {
         container.removeAllViews();
      }

      container = this.docContainer;
      if(container != null) {
         container.removeAllViews();
      }

      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.release();
   }

   @Override
   public void changeLine(int number, dvj<? super Integer, ? super Integer, dsl> func) {
      dwd.c(func, "func");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.changeLine(number, func);
   }

   @Override
   public void addLoginListener(LoginListener listener) {
      dwd.c(listener, "listener");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         dwd.b("ccReplayCoreHandler");
      }

      handler.setLoginListener(listener);
   }

   @Override
   public void addLiveListener(ClassStatusListener onClassStatusListener) {
      dwd.c(onClassStatusListener, "onClassStatusListener");
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(dwa marker) {
         this();
      }
   }
}
