/*
 * Adapts a replay session to the LivePlayer interface by choosing a ReplayController in init and
 * then forwarding player calls to it. init picks a local presenter when the parameters carry a
 * play path, and otherwise an online DWLiveReplayCore that logs in; it also stores the two
 * containers. prepare later builds the document and video views, attaches them to those containers
 * and hands the video surface to the controller. Calls must run in the order init, prepare,
 * playback controls, release, because every method except init, sendMsg and addLiveListener reads
 * coreHandler and throws while init has not set it.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.draremex.lib.live.cctalk.replay.view.DocPptView;
import com.draremex.lib.live.cctalk.replay.view.ReplayVideoView;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CcReplayView implements LivePlayer {
   public static final CcReplayView.Companion Companion = new CcReplayView.Companion(null);
   private boolean playPathMode;
   /**
    * Controller chosen by init; it stays null when init gets an empty map, so each later
    * delegating call throws.
    */
   private ReplayController coreHandler;
   /**
    * Set by init even for an empty map; prepare builds both views with it and throws if init never
    * ran.
    */
   private Context context;
   private DocPptView docPptView;
   /**
    * Kept from init only for a non-empty map; a null container leaves its view unattached, and
    * release skips it.
    */
   private FrameLayout docContainer;
   private FrameLayout videoContainer;
   private ReplayVideoView videoView;

   @Override
   public void sendMsg(String msg, ResultCallback<Object> callback, int type) {
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      LivePlayer.LivePlayerDefaults.sendMsg(this, msg, callback, type);
   }

   @Override
   public void init(Context context, HashMap<String, Object> param, FrameLayout docContainer, FrameLayout videoContainer, PlayerListener playerListener) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(param, "param");
      this.context = context;
      if(!param.isEmpty()) {
         boolean hasPlayPath;
         if(param.get("play_path") != null) {
            hasPlayPath = true;
         } else {
            hasPlayPath = false;
         }

         this.playPathMode = hasPlayPath;
         // A local play path plays offline, otherwise the replay logs in to the live service
         if(hasPlayPath) {
            this.coreHandler = new LocalReplayPresenter();
            ReplayController localHandler = this.coreHandler;
            if(localHandler == null) {
               Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
            }

            localHandler.start();
            localHandler = this.coreHandler;
            if(localHandler == null) {
               Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
            }

            localHandler.setSource(String.valueOf(param.get("play_path")));
         } else {
            // Each value goes through String.valueOf, so a login key missing from the map becomes
            // the text "null" rather than failing.
            ReplayLoginInfo loginInfo = new ReplayLoginInfo();
            loginInfo.setUserId(String.valueOf(param.get("userId")));
            loginInfo.setRoomId(String.valueOf(param.get("roomId")));
            loginInfo.setLiveId(String.valueOf(param.get("liveId")));
            loginInfo.setRecordId(String.valueOf(param.get("recordId")));
            loginInfo.setViewerName(String.valueOf(param.get("name")));
            loginInfo.setViewerToken(String.valueOf(param.get("viewerToken")));
            this.coreHandler = new DWLiveReplayCore();
            ReplayController onlineHandler = this.coreHandler;
            if(onlineHandler == null) {
               Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
            }

            // start must come before login: for the online core it fetches the replay instance
            // that login2 checks, and without it the login is skipped without any error.
            onlineHandler.start();
            onlineHandler = this.coreHandler;
            if(onlineHandler == null) {
               Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
            }

            onlineHandler.login(loginInfo);
         }

         this.docContainer = docContainer;
         this.videoContainer = videoContainer;
         ReplayController handler = this.coreHandler;
         if(handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
         }

         // The online core's login callbacks and error listener read this listener when they fire,
         // and they report nothing while it is null.
         handler.setPlayerListener(playerListener);
      }
   }

   /**
    * Creates the video view, links it to the controller and initialises its player before
    * attaching it. The controller must already be set, and the view is still created when
    * videoContainer is null.
    */
   private final void initVideoView(Context context) {
      this.videoView = new ReplayVideoView(context, null, 0, 6, null);
      ReplayVideoView view = this.videoView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoView");
      }

      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      view.setReplayCoreHandler(handler);
      view = this.videoView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoView");
      }

      view.initPlayer();
      FrameLayout container = this.videoContainer;
      if(container != null) {
         view = this.videoView;
         if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
         }

         // -1 is MATCH_PARENT, so the view fills the container in both directions.
         container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
      }

   }

   /**
    * Mirrors initVideoView for the document view: it links the view to the controller, initialises
    * it, and attaches it only when docContainer is non-null.
    */
   private final void initDocView(Context context) {
      this.docPptView = new DocPptView(context, null, 0, 6, null);
      DocPptView view = this.docPptView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("docPptView");
      }

      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      view.setReplayCoreHandler(handler);
      view = this.docPptView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("docPptView");
      }

      view.initView();
      FrameLayout container = this.docContainer;
      if(container != null) {
         view = this.docPptView;
         if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("docPptView");
         }

         // -1 is MATCH_PARENT in both directions, the same as for the video view.
         container.addView(view, new LinearLayout.LayoutParams(-1, -1));
      }

   }

   @Override
   public void addChatListener(ChatListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      handler.setChatListener(listener);
   }

   @Override
   public void addQuestionListener(QuestionListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      handler.setQuestionListener(listener);
   }

   @Override
   public void prepare() {
      // Needs init first for both the context and the controller. The document view is built
      // before the video view, and setSurface runs last because the online core starts replay
      // playback inside setSurface. Playback therefore begins only after both views exist. Calling
      // prepare again creates new views and adds them beside the old ones.
      Context viewContext = this.context;
      if(viewContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
      }

      this.initDocView(viewContext);
      viewContext = this.context;
      if(viewContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
      }

      this.initVideoView(viewContext);
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      ReplayVideoView view = this.videoView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoView");
      }

      handler.setSurface(view.getSurface());
   }

   @Override
   public void addBroadcastListener(BroadcastListener onBroadcastListener) {
      Intrinsics.checkParameterIsNotNull(onBroadcastListener, "onBroadcastListener");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      handler.setBroadcastListener(onBroadcastListener);
   }

   @Override
   public void pause() {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      // For the online core this pauses both the base presenter and the replay.
      handler.pause();
   }

   @Override
   public void resume() {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      // For the online core, resuming calls the same replay start used for the first playback.
      handler.resume();
   }

   @Override
   public void seekTo(int seconds) {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      // Converts whole seconds to milliseconds, so 90 becomes 90000. The product is an int, so it
      // wraps for inputs above 2147483.
      handler.seekTo(seconds * 1000);
   }

   @Override
   public void setSpeed(float speed) {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      handler.setSpeed(speed);
   }

   @Override
   public void stop() {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      handler.stop();
   }

   @Override
   public long getDuration() {
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      // Returned unchanged from the controller, with no unit conversion here, unlike seekTo.
      return handler.getDuration();
   }

   @Override
   public void release() {
      // removeAllViews detaches every child of both containers, including any this class did not
      // add, before the controller is released. For the online core, that release stops and then
      // destroys the replay.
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
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      handler.release();
   }

   @Override
   public void changeLine(int line, Function2<? super Integer, ? super Integer, Unit> func) {
      Intrinsics.checkParameterIsNotNull(func, "func");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      // The online core wraps func in LineChangeCallback, so func later receives the two ints the
      // replay reports for the line change.
      handler.changeLine(line, func);
   }

   @Override
   public void addLoginListener(LoginListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      ReplayController handler = this.coreHandler;
      if(handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ccReplayCoreHandler");
      }

      handler.setLoginListener(listener);
   }

   @Override
   public void addLiveListener(ClassStatusListener onClassStatusListener) {
      Intrinsics.checkParameterIsNotNull(onClassStatusListener, "onClassStatusListener");
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
