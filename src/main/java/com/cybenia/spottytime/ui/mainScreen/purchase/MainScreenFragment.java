/*
 * Drives the app's main screen: three view models feed a data-bound layout through observers
 * registered once in onCreate, and user actions flow back through the listener interfaces this
 * fragment implements. The rewards and image view models live in the fragment's own store, while
 * the statistics model comes from the host activity, so tooltip state is shared with it. Image and
 * progress observers redraw the picture and progress bar, one-shot events open purchase dialogs,
 * show a time warning or start a video, and two observable booleans drive the share button
 * animation and the image sharing flow. A single video player is kept across videos and released
 * only when the fragment is destroyed.
 */
package com.cybenia.spottytime.ui.mainScreen.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.Observer;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.history.LevelProgress;
import com.cybenia.spottytime.viewmodel.LayeredImageViewModel;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.core.store.n.PastSystemTimeException;
import com.cybenia.spottytime.databinding.ViewCustomProgressBarBinding;
import com.cybenia.spottytime.databinding.MainScreenBinding;
import com.cybenia.spottytime.databinding.ViewRewardsGalleryBinding;
import com.cybenia.spottytime.databinding.ViewTooltipBinding;
import com.cybenia.spottytime.extensions.ObservableExtensionsKt;
import com.cybenia.spottytime.ui.base.BaseActivity;
import com.cybenia.spottytime.ui.base.BaseFragment;
import com.cybenia.spottytime.ui.base.ImageLoaderKt;
import com.cybenia.spottytime.ui.base.SingleEvent;
import com.cybenia.spottytime.ui.base.interfaces.OptionDialogListener;
import com.cybenia.spottytime.ui.common.tooltip.SectionState;
import com.cybenia.spottytime.ui.base.interfaces.Countable;
import com.cybenia.spottytime.ui.base.helpers.TooltipListener;
import com.cybenia.spottytime.ui.customViews.SquareImageView;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsViewModel;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;
import com.cybenia.spottytime.ui.mainScreen.statistics.StatisticsViewModel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.AssetDataSource;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.core.graphics.drawable.DrawableKt;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Main screen fragment: it shows the layered picture, the progress bar, the rewards overview and
 * the tooltips, and it plays video events. The binding exists only between onCreateView and view
 * teardown, so callbacks that can fire later read the nullable field, while observers registered
 * in onCreate use requireBindingNonNull.
 */
public final class MainScreenFragment extends BaseFragment implements OptionDialogListener, SectionState, TooltipListener {
   /**
    * Set in onCreateView; observers registered in onCreate reach it through requireBindingNonNull,
    * and late callbacks read it directly and check for null.
    */
   private MainScreenBinding binding;
   /**
    * Resolved on first getValue; the store comes from this fragment, and the null factory producer
    * leaves creation to the default factory, so the model lives as long as the fragment does.
    */
   private final Lazy imageViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LayeredImageViewModel.class), new Function0<ViewModelStore>() {
      private final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
         @Override
         public final Fragment invoke() {
            return MainScreenFragment.this;
         }
      };

      @Override
      public final ViewModelStore invoke() {
         ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
         Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
         return store;
      }
   }, (Function0) null);
   /**
    * Scoped like imageViewModel: same fragment-level store and default factory, so a
    * BuySingleRewardDialog created here receives this same instance.
    */
   private final Lazy mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RewardsViewModel.class), new Function0<ViewModelStore>() {
      private final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
         @Override
         public final Fragment invoke() {
            return MainScreenFragment.this;
         }
      };

      @Override
      public final ViewModelStore invoke() {
         ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
         Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
         return store;
      }
   }, (Function0) null);
   // Shared with the hosting activity.
   private final Lazy tooltipViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StatisticsViewModel.class), new Function0<ViewModelStore>() {
      // Uses requireActivity, so the first access must happen while the fragment is attached or it
      // throws.
      @Override
      public final ViewModelStore invoke() {
         FragmentActivity activity = MainScreenFragment.this.requireActivity();
         Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
         ViewModelStore store = ((ComponentActivity) activity).getViewModelStore();
         Intrinsics.checkExpressionValueIsNotNull(store, "requireActivity().viewModelStore");
         return store;
      }
   }, new Function0<ViewModelProvider.Factory>() {
      // Uses the activity's default factory so the instance matches what the activity itself
      // obtains from its own store.
      @Override
      public final ViewModelProvider.Factory invoke() {
         FragmentActivity activity = MainScreenFragment.this.requireActivity();
         Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
         ViewModelProvider.Factory factory = ((ComponentActivity) activity).getDefaultViewModelProviderFactory();
         Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
         return factory;
      }
   });
   /**
    * Stays null until the first profile arrives and is set only once, from hasReachedTooltipLimit;
    * null and false both let the progress tooltip show.
    */
   private Boolean tooltipsShown;
   /**
    * Created on the first video event and reused for every later one, across view recreation,
    * until onDestroy.
    */
   private SimpleExoPlayer videoPlayer;
   /**
    * Maps view ids to views found under getView(); created lazily in _$_findCachedViewById.
    */
   private HashMap viewCache;

   // Writes the drawable as a JPEG into the external cache and returns a shareable content URI,
   // or null when the file cannot be written.
   private final Uri saveImageToCache(Activity activity, Drawable drawable) {
      // Renders at the drawable's intrinsic size; a drawable reporting no intrinsic size (negative
      // width or height) cannot be turned into a bitmap here.
      Bitmap bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), (Bitmap.Config) null);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // Quality 100 is the maximum for JPEG; the whole image is encoded in memory before anything
      // is written to disk.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      // A fixed file name means each share overwrites the previous image instead of filling the
      // cache.
      File file = new File(activity.getExternalCacheDir(), "shared_image.jpg");

      try {
         // Returns false when the file already exists, which is fine because FileOutputStream
         // truncates it anyway.
         file.createNewFile();
         try (FileOutputStream output = new FileOutputStream(file)) {
            byte[] bytes = stream.toByteArray();
            output.write(bytes);
         }
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }

      // The authority has to match a FileProvider declared for the app, otherwise getUriForFile
      // throws instead of returning a URI.
      Uri uri = FileProvider.getUriForFile(activity, "com.cybenia.spottytime.provider", file);
      Intrinsics.checkNotNullExpressionValue(uri, "FileProvider.getUriForFi\u2026TION_ID + \".provider\", f)");
      return uri;
   }

   /**
    * The getters below force the lazy delegates, so the first call creates or looks up the view
    * model.
    */
   private final LayeredImageViewModel getImageViewModel() {
      return (LayeredImageViewModel) this.imageViewModel.getValue();
   }

   private final RewardsViewModel getMainViewModel() {
      return (RewardsViewModel) this.mainViewModel.getValue();
   }

   private final StatisticsViewModel getTooltipViewModel() {
      return (StatisticsViewModel) this.tooltipViewModel.getValue();
   }

   /**
    * Both tooltip lookups go through the view cache and the not-null checks throw if the view
    * hierarchy does not exist, so this must run while the view is alive. Clearing the
    * page-switching lock is skipped when the state or its flag is still null.
    */
   private final void hideTooltips() {
      View tooltip = this._$_findCachedViewById(R.id.rewards_tooltip);
      Intrinsics.checkNotNullExpressionValue(tooltip, "rewards_tooltip");
      tooltip.setVisibility(View.INVISIBLE);
      tooltip = this._$_findCachedViewById(R.id.single_reward_tooltip);
      Intrinsics.checkNotNullExpressionValue(tooltip, "single_reward_tooltip");
      tooltip.setVisibility(View.INVISIBLE);
      StatisticsViewModel.State state = (StatisticsViewModel.State) this.getTooltipViewModel().getState().getValue();
      if (state != null) {
         ObservableBoolean lock = state.isPageSwitchingLocked();
         if (lock != null) {
            lock.set(Boolean.valueOf(false));
         }
      }

   }

   /**
    * Tries the store app's scheme first; when no activity can handle it, the same package id is
    * opened as a web page.
    */
   private final void openMarketPageById(String packageName) {
      try {
         this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
      } catch (ActivityNotFoundException e) {
         this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
      }
   }

   /**
    * One player is created lazily and reused for later videos, and it is released in onDestroy.
    * Its listener is added once, with the player, so each state change reaches it once. If the
    * fragment is detached, the call does nothing.
    */
   private final void startVideo(String url) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         // Every source reads through AssetDataSource, so the url is resolved against the app's
         // bundled assets rather than the network.
         com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory = new com.google.android.exoplayer2.upstream.DataSource.Factory() {
            @Override
            public final com.google.android.exoplayer2.upstream.DataSource createDataSource() {
               return new AssetDataSource(activity);
            }
         };
         ProgressiveMediaSource source = (new ProgressiveMediaSource.Factory(dataSourceFactory)).createMediaSource(Uri.parse(url));
         // Remembered before creation so the listener below is attached only for a freshly built
         // player.
         boolean isNewPlayer = this.videoPlayer == null;
         if (isNewPlayer) {
            SimpleExoPlayer createdPlayer = (new SimpleExoPlayer.Builder(activity)).build();
            this.videoPlayer = createdPlayer;
            if (createdPlayer != null) {
               // Set once at creation; because the player is reused, each later prepare starts
               // playing as soon as it is ready.
               createdPlayer.setPlayWhenReady(true);
            }
         }

         SimpleExoPlayer player = this.videoPlayer;
         if (player != null) {
            // Preparing with a new source replaces whatever the reused player was playing before.
            player.prepare(source);
            // Found through the activity rather than the binding; the not-null check throws if the
            // activity layout has no view with this id.
            PlayerView playerView = (PlayerView) activity.findViewById(R.id.video);
            Intrinsics.checkNotNullExpressionValue(playerView, "video");
            playerView.setPlayer(player);
            // Rewinds so a reused player always plays the new video from the start.
            player.seekTo(0L);
            if (!isNewPlayer) {
               return;
            }
            // Only onPlayerStateChanged does work; every other override just defers to the
            // interface's default.
            player.addListener(new Player.EventListener() {
               @Override
               public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                  Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
               }

               @Override
               public void onShuffleModeEnabledChanged(boolean enabled) {
                  Player.EventListener.super.onShuffleModeEnabledChanged(enabled);
               }

               @Override
               public void onIsPlayingChanged(boolean playing) {
                  Player.EventListener.super.onIsPlayingChanged(playing);
               }

               @Override
               public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                  Player.EventListener.super.onPlaybackParametersChanged(parameters);
               }

               @Override
               public void onPlaybackSuppressionReasonChanged(int reason) {
                  Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
               }

               // 3: ready, 4: ended
               @Override
               @SuppressLint({"SwitchIntDef"})
               public void onPlayerStateChanged(boolean playWhenReady, int state) {
                  // Ready makes the video container opaque and ended hides it again via
                  // hideOverlay, so the video shows only between those two states; other states
                  // leave the alpha as it is.
                  switch (state) {
                  case Player.STATE_READY:
                     MainScreenBinding currentBinding = MainScreenFragment.this.binding;
                     if (currentBinding != null) {
                        FrameLayout container = currentBinding.videoContainer;
                        if (container != null) {
                           container.setAlpha(1.0F);
                        }
                     }
                     break;
                  case Player.STATE_ENDED:
                     MainScreenFragment.this.hideOverlay();
                  }

               }

               @Override
               public void onLoadingChanged(boolean loading) {
                  Player.EventListener.super.onLoadingChanged(loading);
               }

               @Override
               public void onRepeatModeChanged(int repeatMode) {
                  Player.EventListener.super.onRepeatModeChanged(repeatMode);
               }

               @Override
               public void onPositionDiscontinuity(int reason) {
                  Player.EventListener.super.onPositionDiscontinuity(reason);
               }

               @Override
               public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                  Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
               }

               @Override
               public void onPlayerError(ExoPlaybackException error) {
                  Player.EventListener.super.onPlayerError(error);
               }

               @Override
               public void onSeekProcessed() {
                  Player.EventListener.super.onSeekProcessed();
               }

               @Override
               public void onTimelineChanged(Timeline timeline, int reason) {
                  Player.EventListener.super.onTimelineChanged(timeline, reason);
               }
            });
         }
      }

   }

   /**
    * Throws if called before onCreateView has set the binding.
    */
   private final MainScreenBinding requireBindingNonNull() {
      MainScreenBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   /**
    * observeOnce takes a single picture value and then stops, so one share request produces at
    * most one share attempt.
    */
   private final void shareImage() {
      ObservableExtensionsKt.observeOnce(this.getImageViewModel().getPictureLiveData(), this, new Observer<Drawable>() {
         @Override
         public final void onChanged(Drawable drawable) {
            Activity activity = MainScreenFragment.this.getActivity();
            if (activity != null) {
               boolean found = false;
               Intent share = new Intent(Intent.ACTION_SEND);
               share.setType("image/jpeg");
               Intrinsics.checkNotNullExpressionValue(activity, "activityNonNull");
               Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
               Uri uri = MainScreenFragment.this.saveImageToCache(activity, drawable);
               // When the cache file cannot be written, sharing ends silently with no intent and
               // no message.
               if (uri == null) {
                  return;
               }
               share.putExtra(Intent.EXTRA_STREAM, uri);
               PackageManager packageManager = activity.getPackageManager();
               // Flags 0 lists every activity that accepts an image/jpeg send intent carrying this
               // URI.
               Iterable resolved = packageManager.queryIntentActivities(share, 0);
               Intrinsics.checkNotNullExpressionValue(resolved, "pm.queryIntentActivities(share, 0)");
               Iterator iterator = resolved.iterator();

               // Each package whose name contains the substring, matched case-sensitively, pins
               // the intent to itself, so with several matches the last one in the list wins.
               while (iterator.hasNext()) {
                  ResolveInfo info = (ResolveInfo) iterator.next();
                  String packageName = info.activityInfo.packageName;
                  Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                  if (StringsKt.contains(packageName, "instagram", false)) {
                     share.setPackage(packageName);
                     found = true;
                  }
               }

               // The read-URI grant lets the chosen app open the FileProvider URI; the chooser
               // still shows, limited to the pinned package.
               if (found) {
                  Intent chooser = Intent.createChooser(share, "Share Image");
                  chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                  MainScreenFragment.this.startActivity(chooser);
               } else {
                  // With no matching app installed, the store page for that package opens instead.
                  MainScreenFragment.this.openMarketPageById("com.instagram.android");
               }
            }

         }
      });
   }

   /**
    * Showing first moves the button down by its own height, then slides it to 0; hiding slides it
    * down to its height. For a 120 px tall button, show jumps to 120 and animates to 0 over 250
    * ms, and hide animates from the current offset to 120. Before layout the height is 0, so
    * neither direction moves.
    */
   private final void animateShareButton(boolean visible) {
      MainScreenBinding currentBinding = this.binding;
      if (currentBinding != null) {
         TextView shareButton = currentBinding.shareBtn;
         Intrinsics.checkNotNullExpressionValue(shareButton, "shareBtn");
         Interpolator interpolator = AnimationUtils.loadInterpolator(shareButton.getContext(), android.R.interpolator.fast_out_slow_in);
         shareButton = currentBinding.shareBtn;
         Intrinsics.checkNotNullExpressionValue(shareButton, "shareBtn");
         TextView measuredButton = currentBinding.shareBtn;
         Intrinsics.checkNotNullExpressionValue(measuredButton, "shareBtn");
         float height = (float) measuredButton.getHeight();
         float targetTranslation = 0.0F;
         if (!visible) {
            targetTranslation = height;
         }

         if (visible) {
            shareButton.setTranslationY(height);
         }

         ViewPropertyAnimatorCompat animator = ViewCompat.animate(shareButton);
         animator.translationY(targetTranslation);
         animator.setInterpolator(interpolator);
         animator.setDuration(250L);
         animator.start();
      }

   }

   /**
    * Hides this fragment's reward tooltips first, then passes the click on to the host when the
    * host also implements SectionState.
    */
   @Override
   public void onNextTooltipClicked() {
      this.hideTooltips();
      FragmentActivity activity = this.getActivity();
      if (activity instanceof SectionState) {
         ((SectionState) activity).onNextTooltipClicked();
      }

   }

   /**
    * Same order as onNextTooltipClicked: hide locally, then let a SectionState host react.
    */
   @Override
   public void onSkipTooltipsClicked() {
      this.hideTooltips();
      FragmentActivity activity = this.getActivity();
      if (activity instanceof SectionState) {
         ((SectionState) activity).onSkipTooltipsClicked();
      }

   }

   /**
    * Called from onDestroyView so that lookups after a new onCreateView search the new hierarchy.
    */
   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Views are cached by id, including null results. A lookup made before the view exists returns
    * null without caching. The cache is cleared in onDestroyView so that views of a destroyed
    * hierarchy are not reused.
    */
   public View _$_findCachedViewById(int id) {
      // The map is created on first use, after construction.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A stored null reads like a miss, so ids not present in the layout are searched again on
      // every call.
      View cached = (View) this.viewCache.get(id);
      View view = cached;
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Inflates without a parent, binds the rewards model, this fragment as the general listener and
    * a TooltipClickListener for the progress tooltip, and starts the progress bar in its loading
    * state until progress arrives.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      MainScreenBinding inflated = MainScreenBinding.inflate(inflater);
      this.binding = inflated;
      if (inflated != null) {
         ViewCustomProgressBarBinding progressBar = inflated.progressBar;
         Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
         progressBar.setLoading(true);
         inflated.setViewModel(this.getMainViewModel());
         inflated.setListener(this);
         inflated.setClickListener(new TooltipClickListener());
      }

      // Inflation always returns a binding, so this check passes; it turns a null binding into an
      // immediate failure.
      View root = this.requireBindingNonNull().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "requireBinding().root");
      return root;
   }

   /**
    * The player outlives view destruction and is released only with the fragment, so a video
    * started before a view recreation keeps its player.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      SimpleExoPlayer player = this.videoPlayer;
      if (player != null) {
         player.release();
      }

   }

   /**
    * The binding field is left as it is here; only the id cache is dropped.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   /**
    * Asks the view models to republish progress, image name and reward state every time the screen
    * returns to the foreground.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.getImageViewModel().publishProgress();
      this.getImageViewModel().refreshImageName();
      this.getTooltipViewModel().updateUserRewardsEntity();
   }

   /**
    * Alpha 0 hides the video container but keeps its layout space; a later ready state makes it
    * visible again.
    */
   @Override
   public void hideOverlay() {
      MainScreenBinding currentBinding = this.binding;
      if (currentBinding != null) {
         FrameLayout container = currentBinding.videoContainer;
         if (container != null) {
            container.setAlpha(0.0F);
         }
      }

   }

   @Override
   public void onTooltipDismissed(int option) {
      // Nothing to do here.
   }

   @Override
   public void showTooltipStep(int tooltipId) {
      // Only ids 10 and 11 are known. Any other id, or a host that does not implement Countable,
      // is ignored.
      if (this.getActivity() instanceof Countable) {
         View tooltip;
         String name;
         if (tooltipId != 10) {
            if (tooltipId != 11) {
               return;
            }

            tooltip = this._$_findCachedViewById(R.id.single_reward_tooltip);
            name = "single_reward_tooltip";
         } else {
            tooltip = this._$_findCachedViewById(R.id.rewards_tooltip);
            name = "rewards_tooltip";
         }

         // Throws when the view hierarchy does not exist yet, because the cached lookup then
         // returns null.
         Intrinsics.checkNotNullExpressionValue(tooltip, name);
         tooltip.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Every observer uses the fragment as lifecycle owner, so each is registered once per fragment
    * instance and stays attached across view recreation.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A null reward entity leaves the rewards gallery page unchanged.
      this.getTooltipViewModel().getLevel().observe(this, new Observer<UserRewardEntity>() {
         @Override
         public final void onChanged(UserRewardEntity reward) {
            if (reward != null) {
               ViewRewardsGalleryBinding rewards = MainScreenFragment.this.requireBindingNonNull().rewards;
               Intrinsics.checkNotNullExpressionValue(rewards, "requireBinding().rewards");
               rewards.setPageState(reward);
            }

         }
      });
      // getContentIfNotHandled returns the exception only once, so the toast is not repeated when
      // the LiveData redelivers its last value to an observer.
      this.getMainViewModel().getTimeRangeEvents().observe(this, new Observer() {
         public final void onChanged(SingleEvent<PastSystemTimeException> event) {
            if (event != null && (PastSystemTimeException) event.getContentIfNotHandled() != null) {
               Toast.makeText(MainScreenFragment.this.getContext(), "Please, set the proper system time.", Toast.LENGTH_LONG).show();
            }

         }

         // Raw Observer bridge: LiveData calls this overload, which casts and forwards to the
         // typed handler above.
         @Override
         public void onChanged(Object value) {
            onChanged((SingleEvent) value);
         }
      });
      // The pair carries the reward and its plan tier; the purchase dialog receives the shared
      // rewards model so its result reaches this screen. Hosts that are not BaseActivity ignore
      // the event.
      this.getMainViewModel().getUnlockEvents().observe(this, new Observer() {
         public final void onChanged(SingleEvent<? extends Pair<SingleReward, ? extends PlanTier>> event) {
            Pair pair;
            if (event != null) {
               pair = event.getContentIfNotHandled();
            } else {
               pair = null;
            }

            if (pair != null) {
               FragmentActivity activity = MainScreenFragment.this.getActivity();
               if (activity instanceof BaseActivity) {
                  ((BaseActivity) activity).addModalFragment(BuySingleRewardDialog.Companion.create((SingleReward) pair.getFirst(), MainScreenFragment.this.getMainViewModel(), (PlanTier) pair.getSecond()));
               }
            }

         }

         @Override
         public void onChanged(Object value) {
            onChanged((SingleEvent) value);
         }
      });
      // Same shape as the unlock handler, but opens NoMoneyDialog, which needs only the reward and
      // its tier.
      this.getMainViewModel().getInsufficientFundsEvents().observe(this, new Observer() {
         public final void onChanged(SingleEvent<? extends Pair<SingleReward, ? extends PlanTier>> event) {
            Pair pair;
            if (event != null) {
               pair = event.getContentIfNotHandled();
            } else {
               pair = null;
            }

            if (pair != null) {
               FragmentActivity activity = MainScreenFragment.this.getActivity();
               if (activity instanceof BaseActivity) {
                  ((BaseActivity) activity).addModalFragment(NoMoneyDialog.Companion.create((SingleReward) pair.getFirst(), (PlanTier) pair.getSecond()));
               }
            }

         }

         @Override
         public void onChanged(Object value) {
            onChanged((SingleEvent) value);
         }
      });
      // Each progress value is bound into the progress bar binding.
      this.getImageViewModel().getProgressLiveData().observe(this, new Observer<LevelProgress>() {
         @Override
         public final void onChanged(LevelProgress progress) {
            ViewCustomProgressBarBinding progressBar = MainScreenFragment.this.requireBindingNonNull().progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "requireBinding().progressBar");
            progressBar.setViewModel(progress);
         }
      });
      // The not-null check makes a null picture throw instead of clearing the image.
      this.getImageViewModel().getPictureLiveData().observe(this, new Observer<Drawable>() {
         @Override
         public final void onChanged(Drawable drawable) {
            Intrinsics.checkNotNullExpressionValue(drawable, "it");
            SquareImageView image = MainScreenFragment.this.requireBindingNonNull().image;
            Intrinsics.checkNotNullExpressionValue(image, "requireBinding().image");
            ImageLoaderKt.loadImage$default(drawable, image, 0, 4, (Object) null);
         }
      });
      // The callback runs with each value that observeBooleanChanges reports and passes it to
      // animateShareButton.
      ObservableExtensionsKt.observeBooleanChanges(this.getMainViewModel().getRewardsVisible(), new Function1<Boolean, Unit>() {
         @Override
         public Unit invoke(Boolean value) {
            MainScreenFragment.this.animateShareButton((Boolean) value);
            return Unit.INSTANCE;
         }
      });
      // The reported value is not read: each callback asks for storage write permission and shares
      // the picture only if it is granted.
      ObservableExtensionsKt.observeBooleanChanges(this.getMainViewModel().getTooltipVisible(), new Function1<Boolean, Unit>() {
         @Override
         public Unit invoke(Boolean value) {
            FragmentActivity activity = MainScreenFragment.this.getActivity();
            if (activity != null) {
               (new RxPermissions(activity)).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                  @Override
                  public final void accept(Boolean isGranted) {
                     Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
                     if (isGranted) {
                        MainScreenFragment.this.shareImage();
                     }

                  }
               });
            }

            return Unit.INSTANCE;
         }
      });
      // Visibility is decided before tooltipsShown is captured. With
      // shouldShowRewardsProgressTooltip true and a reached limit, the first profile shows the
      // tooltip (null is not TRUE), then stores true, and every later profile hides it.
      this.getMainViewModel().getProfile().observe(this, new Observer<AppSettings>() {
         @Override
         public final void onChanged(AppSettings settings) {
            ViewTooltipBinding progressTooltip = MainScreenFragment.this.requireBindingNonNull().progressTooltip;
            ViewGroup root = progressTooltip.root;
            Intrinsics.checkNotNullExpressionValue(root, "requireBinding().progressTooltip.root");
            root.setVisibility(settings.shouldShowRewardsProgressTooltip() && !Intrinsics.areEqual(MainScreenFragment.this.tooltipsShown, Boolean.TRUE) ? View.VISIBLE : View.INVISIBLE);
            if (MainScreenFragment.this.tooltipsShown == null) {
               MainScreenFragment.this.tooltipsShown = settings.hasReachedTooltipLimit();
            }

         }
      });
      // The url is consumed once, so a redelivered event does not restart the video; the event
      // itself is expected to be non-null.
      this.getImageViewModel().getVideoLiveData().observe(this, new Observer() {
         public final void onChanged(SingleEvent<String> event) {
            String url = event.getContentIfNotHandled();
            if (url != null) {
               MainScreenFragment.this.startVideo(url);
            }

         }

         @Override
         public void onChanged(Object value) {
            onChanged((SingleEvent) value);
         }
      });
   }

   /**
    * Handles clicks on the progress tooltip, which is separate from the two reward tooltips hidden
    * by hideTooltips.
    */
   public final class TooltipClickListener implements SectionState {
      @Override
      public void onNextTooltipClicked() {
         Timber.d("onNextTooltipClicked");
         // The binding is read without requiring it, so a click that arrives after view teardown
         // still reaches closeTooltips.
         MainScreenBinding currentBinding = MainScreenFragment.this.binding;
         if (currentBinding != null) {
            ViewTooltipBinding progressTooltip = currentBinding.progressTooltip;
            if (progressTooltip != null) {
               ViewGroup root = progressTooltip.root;
               if (root != null) {
                  root.setVisibility(View.INVISIBLE);
               }
            }
         }

         MainScreenFragment.this.getMainViewModel().closeTooltips();
      }

      @Override
      public void onSkipTooltipsClicked() {
         // Skipping changes no view here and only tells the rewards model to close the tooltips.
         Timber.d("onSkipTooltipsClicked");
         MainScreenFragment.this.getMainViewModel().closeTooltips();
      }
   }
}
