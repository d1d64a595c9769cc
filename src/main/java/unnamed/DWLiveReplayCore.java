/*
 * Drives an online replay through the shared DWLiveReplay instance and feeds its events back to
 * listeners held by ReplayPlayerPresenter. start fetches the instance, login2 logs in, setDocView
 * registers the event and error listeners and the document view, and setSurface starts playback;
 * each call into the replay is skipped while start has not run. ReplayEventListener fills
 * chatItems and broadcastMessages from replay callbacks. A one-second timer task reads these
 * against the player position to report progress, the current chat index and broadcast text. Chat
 * and broadcast callbacks are posted to the presenter's Handler, while position updates are made
 * directly on the timer thread.
 */
package unnamed;

import android.os.Handler;
import android.util.SparseArray;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.ReplayErrorListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DWLiveReplayCore extends ReplayPlayerPresenter {
   private DWLiveReplay replay;
   /**
    * Chat messages converted by ReplayEventListener and appended in callback order; the timer
    * searches this list by playback second.
    */
   private final ArrayList<IChatMsg> chatItems;
   /**
    * Broadcasts keyed by their reported time. The timer looks them up by the current whole second
    * of playback, and a later message with the same time replaces the earlier one.
    */
   private final SparseArray<ReplayBroadCastMsg> broadcastMessages;
   /**
    * Stays false until ChatListPostRunnable has delivered the chat list, so the timer reports chat
    * indexes only to a listener that already holds the list.
    */
   private boolean chatEnabled;
   private final DWLiveReplayListener replayListener;
   private final ReplayErrorListener errorListener;

   public DWLiveReplayCore() {
      this.chatItems = new ArrayList<>();
      this.broadcastMessages = new SparseArray<>();
      DWLiveReplayListener eventListener = new ReplayEventListener(this);
      this.replayListener = eventListener;
      // Forwards only the numeric code of the SDK error, and drops it when no player listener is
      // set.
      ReplayErrorListener replayErrorListener = new ReplayErrorListener() {
         @Override
         public final void onError(ErrorCode errorCode, String message) {
            LogUtilKt.logWithCaller("onError");
            PlayerListener playerListener = DWLiveReplayCore.this.getPlayerListener();
            if(playerListener != null) {
               Intrinsics.checkExpressionValueIsNotNull(errorCode, "errorCode");
               playerListener.onError(errorCode.getCode());
            }

         }
      };
      this.errorListener = replayErrorListener;
   }

   @Override
   public void start() {
      // Must run before login, setPlayer, setDocView, the playback calls and changeLine, because
      // each of their replay calls does nothing while replay is null.
      this.replay = DWLiveReplay.getInstance();
      super.start();
   }

   /**
    * Registers the login callbacks and then starts the login; both steps are skipped if start has
    * not fetched the replay. A failure reports init failure with code -11 and a fixed message. A
    * success reports init success and then passes the viewer id to the login listener.
    */
   public final void login2(ReplayLoginInfo loginInfo) {
      Intrinsics.checkParameterIsNotNull(loginInfo, "replayLoginInfo");
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         DWLiveReplayLoginListener replayLoginListener = new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException exception) {
               Intrinsics.checkParameterIsNotNull(exception, "exception");
               PlayerListener playerListener = DWLiveReplayCore.this.getPlayerListener();
               if(playerListener != null) {
                  playerListener.onInitFail(-11, "登录失败");
               }

            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer) {
               PlayerListener playerListener = DWLiveReplayCore.this.getPlayerListener();
               if(playerListener != null) {
                  playerListener.initSuccess();
               }

               HashMap param = new HashMap();
               // The viewer id goes under cc_uid, with an empty string when either the viewer or
               // its id is null.
               param.put("cc_uid", viewer != null?(viewer.getId() != null? viewer.getId() : ""):"");
               LoginListener loginListener = DWLiveReplayCore.this.getLoginListener();
               if(loginListener != null) {
                  loginListener.onLoginSuccess(param);
               }
            }
         };
         liveReplay.setLoginParams(replayLoginListener, loginInfo);
      }
      DWLiveReplay loginReplay = this.replay;
      if(loginReplay != null) {
         loginReplay.startLogin();
      }
   }

   @Override
   public void login(ReplayLoginInfo loginInfo) {
      Intrinsics.checkParameterIsNotNull(loginInfo, "replayLoginInfo");
      // Only checks the argument and delegates to login2.
      this.login2(loginInfo);
   }

   public final ArrayList<IChatMsg> getChatItems() {
      return this.chatItems;
   }

   public final SparseArray<ReplayBroadCastMsg> getBroadcastMessages() {
      return this.broadcastMessages;
   }

   public final boolean isChatEnabled() {
      return this.chatEnabled;
   }

   public final void setChatEnabled(boolean enabled) {
      this.chatEnabled = enabled;
   }

   @Override
   public void setPlayer(DWReplayPlayer player) {
      // The base class keeps the player, which the timer reads back through getPlayer; the same
      // player is also handed to the replay.
      super.setPlayer(player);
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         liveReplay.setReplayPlayer(player);
      }

   }

   @Override
   public void setDocView(DocView docView) {
      super.setDocView(docView);
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         // The error listener, the event listener with the engine's context, and the document view
         // are all registered here. Replay events reach ReplayEventListener only after a document
         // view has been set.
         liveReplay.setReplayErrorListener(this.errorListener);
         DWLiveReplayListener listener = this.replayListener;
         DWLiveEngine engine = DWLiveEngine.getInstance();
         Intrinsics.checkExpressionValueIsNotNull(engine, "DWLiveEngine.getInstance()");
         liveReplay.setReplayParams(listener, engine.getContext());
         liveReplay.setReplayDocView(docView);
      }

   }

   @Override
   public void setSurface(Surface surface) {
      super.setSurface(surface);
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         // Starting the replay here ties the start of playback to the moment the surface is
         // supplied, which CcReplayView does last in prepare.
         liveReplay.start();
      }

   }

   @Override
   public void resume() {
      super.resume();
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         liveReplay.start();
      }

   }

   @Override
   public void pause() {
      super.pause();
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         liveReplay.pause();
      }

   }

   @Override
   public void release() {
      super.release();
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         // Stops playback before onDestroy tears the replay down; the replay field stays
         // referenced afterwards.
         liveReplay.stop();
      }

      DWLiveReplay destroyedReplay = this.replay;
      if(destroyedReplay != null) {
         destroyedReplay.onDestroy();
      }

   }

   @Override
   public void stop() {
      super.stop();
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         liveReplay.stop();
      }

   }

   @Override
   public void setSpeed(float speed) {
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         liveReplay.setSpeed(speed);
      }

   }

   /**
    * Cancels any previous task first so that only one timer task updates the listeners. The new
    * task then runs immediately and every 1000 ms, and nothing is scheduled while the base class
    * has no Timer.
    */
   @Override
   public void scheduleTimerTask() {
      this.cancelTimerTask();
      TimerTask timerTask = new TimerTask() {
         @Override
         public void run() {
            // Each tick does nothing until a player has been set.
            if(DWLiveReplayCore.this.getPlayer() == null) {
               return;
            } else {

               positionUpdate: {
                  DWReplayPlayer player = DWLiveReplayCore.this.getPlayer();
                  if(player == null) {
                     Intrinsics.throwNpe();
                  }

                  // A playing player always reports its current position; only a player that is
                  // not playing is checked against the end.
                  if(!player.isPlaying()) {
                     DWReplayPlayer durationSource = DWLiveReplayCore.this.getPlayer();
                     if(durationSource == null) {
                        Intrinsics.throwNpe();
                     }

                     long duration = durationSource.getDuration();
                     DWReplayPlayer positionSource = DWLiveReplayCore.this.getPlayer();
                     if(positionSource == null) {
                        Intrinsics.throwNpe();
                     }

                     // Near the end of a stopped replay, report the full duration
                     if(duration - positionSource.getCurrentPosition() < 500L) {
                        PlayerListener endListener = DWLiveReplayCore.this.getPlayerListener();
                        if(endListener == null) {
                           break positionUpdate;
                        }

                        DWReplayPlayer endPlayer = DWLiveReplayCore.this.getPlayer();
                        long endDuration;
                        if(endPlayer == null) {
                           endDuration = 0L;
                        } else {
                           endDuration = endPlayer.getDuration();
                        }

                        endListener.onPosition(endDuration / 1000L);
                        break positionUpdate;
                     }
                  }

                  PlayerListener playerListener = DWLiveReplayCore.this.getPlayerListener();
                  if(playerListener != null) {
                     DWReplayPlayer currentPlayer = DWLiveReplayCore.this.getPlayer();
                     long currentPosition;
                     if(currentPlayer == null) {
                        currentPosition = 0L;
                     } else {
                        currentPosition = currentPlayer.getCurrentPosition();
                     }

                     // Positions are sent in whole seconds, truncated, and the listener is called
                     // on the timer thread rather than through the Handler.
                     playerListener.onPosition(currentPosition / 1000L);
                  }
               }

               Collection<IChatMsg> chatCollection = DWLiveReplayCore.this.getChatItems();
               boolean chatEmpty;
               if(chatCollection != null) {
                  chatEmpty = chatCollection.isEmpty();
               } else {
                  chatEmpty = true;
               }

               // Chat tracking runs only with a non-empty list and only after ChatListPostRunnable
               // has enabled it.
               if(!chatEmpty) {
                  if(DWLiveReplayCore.this.isChatEnabled()) {
                     DWLiveReplayCore core = DWLiveReplayCore.this;
                     ArrayList<IChatMsg> items = DWLiveReplayCore.this.getChatItems();
                     DWReplayPlayer chatPlayer = DWLiveReplayCore.this.getPlayer();
                     if(chatPlayer == null) {
                        Intrinsics.throwNpe();
                     }

                     long chatPosition = chatPlayer.getCurrentPosition();
                     // indexOfChat receives the playback time in whole seconds. Its result is
                     // stored as the base class position and posted only when it is below the list
                     // size.
                     core.setPosition(core.indexOfChat(items, chatPosition / 1000L));
                     if(DWLiveReplayCore.this.getPosition() < DWLiveReplayCore.this.getChatItems().size()) {
                        Handler handler = DWLiveReplayCore.this.getHandler();
                        if(handler != null) {
                           // Posted so that the chat listener runs on the Handler's thread rather
                           // than the timer's thread.
                           handler.post(new Runnable() {
                              @Override
                              public final void run() {
                                 ChatListener chatListener = DWLiveReplayCore.this.getChatListListener();
                                 if(chatListener != null) {
                                    chatListener.onChatItemPosition(DWLiveReplayCore.this.getPosition());
                                 }

                              }
                           });
                        }
                     }
                  }
               }

               // While any broadcasts are stored, each tick replaces the broadcast content with
               // the message keyed by the current second, or with an empty string when none
               // matches. For example, a position of 65400 ms looks up key 65.
               if(DWLiveReplayCore.this.getBroadcastMessages().size() != 0) {
                  DWLiveReplayCore core = DWLiveReplayCore.this;
                  SparseArray<ReplayBroadCastMsg> messages = DWLiveReplayCore.this.getBroadcastMessages();
                  DWReplayPlayer broadcastPlayer = DWLiveReplayCore.this.getPlayer();
                  Long position;
                  if(broadcastPlayer != null) {
                     position = Long.valueOf(broadcastPlayer.getCurrentPosition());
                  } else {
                     position = null;
                  }

                  if(position == null) {
                     Intrinsics.throwNpe();
                  }

                  ReplayBroadCastMsg message = messages.get((int)(position.longValue() / 1000L));
                  String content;
                  if(message == null) {
                     content = "";
                  } else {
                     content = message.getContent();
                     if(content == null) {
                        content = "";
                     }
                  }

                  core.setBroadcastContent(content);
               }

               // Blank content posts nothing, so a broadcast is sent only on ticks that land on
               // its second. When no broadcasts are stored, the content is left as it was.
               if(!StringsKt.isBlank(DWLiveReplayCore.this.getBroadcastContent())) {
                  Handler handler = DWLiveReplayCore.this.getHandler();
                  if(handler != null) {
                     handler.post(new Runnable() {
                        @Override
                        public final void run() {
                           BroadcastListener broadcastListener = DWLiveReplayCore.this.getBroadcastListener();
                           if(broadcastListener != null) {
                              broadcastListener.onBroadcasted(DWLiveReplayCore.this.getBroadcastContent());
                           }

                        }
                     });
                  }
               }

            }
         }
      };
      this.setTimerTask(timerTask);
      Timer timer = this.getTimer();
      if(timer != null) {
         timer.schedule(this.getTimerTask(), 0L, 1000L);
      }

   }

   @Override
   public void changeLine(int line, Function2<? super Integer, ? super Integer, Unit> func) {
      Intrinsics.checkParameterIsNotNull(func, "func");
      DWLiveReplay liveReplay = this.replay;
      if(liveReplay != null) {
         // Does nothing while replay is null; otherwise the replay's callback reaches func through
         // LineChangeCallback.
         liveReplay.changeLineWithNum(line, new LineChangeCallback(func));
      }

   }
}
