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
import androidx.databinding.i_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.d_2;
import androidx.fragment.app.y;
import androidx.lifecycle.h0;
import androidx.lifecycle.j0;
import androidx.lifecycle.k0;
import androidx.lifecycle.w;

import com.cybenia.spottytime.ViewIds;
import com.cybenia.spottytime.history.LevelProgress;
import com.cybenia.spottytime.viewmodel.LayeredImageViewModel;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.core.store.n.PastSystemTimeException;
import com.cybenia.spottytime.databinding.CustomProgressBarBinding;
import com.cybenia.spottytime.databinding.MainScreenBinding;
import com.cybenia.spottytime.databinding.OverviewBinding;
import com.cybenia.spottytime.databinding.ViewTooltipBinding;
import com.cybenia.spottytime.extensions.ObservableExtensionsKt;
import com.cybenia.spottytime.ui.base.BaseActivity;
import com.cybenia.spottytime.ui.base.BaseFragment;
import com.cybenia.spottytime.ui.base.ImageExtensionsKt;
import com.cybenia.spottytime.ui.base.SingleEvent;
import com.cybenia.spottytime.ui.base.helpers.OptionDialogListener;
import com.cybenia.spottytime.ui.base.helpers.SectionState;
import com.cybenia.spottytime.ui.base.helpers.TooltipHost;
import com.cybenia.spottytime.ui.base.helpers.TooltipListener;
import com.cybenia.spottytime.ui.customViews.SquareImageView;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsViewModel;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;
import com.cybenia.spottytime.ui.mainScreen.statistics.StatisticsViewModel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.e_2;

import e.g.m.t;
import e.g.m.x;

import f.a.a.c.a0;
import f.a.a.c.a1;
import f.a.a.c.k1.s;
import f.a.a.c.k1.z;
import f.a.a.c.m1.h_2;
import f.a.a.c.n0;
import f.a.a.c.p0;
import f.a.a.c.q0;
import f.a.a.c.z0;

import j.f_2;
import j.k_2;
import j.y.c.l_2;
import j.y.c.q;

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
 * in z0 use requireBindingNonNull.
 */
public final class MainScreenFragment extends BaseFragment implements OptionDialogListener, SectionState, TooltipListener {
   private MainScreenBinding binding;
   /**
    * These view models are scoped to this fragment's own store, so they are recreated whenever the
    * fragment instance is replaced.
    */
   private final f_2 imageViewModel = y.a(this, q.b(LayeredImageViewModel.class), new j.y.b.a<j0>() {
      private final j.y.b.a<Fragment> ownerProducer = new j.y.b.a<Fragment>() {
         @Override
         public final Fragment b() {
            return MainScreenFragment.this;
         }
      };

      @Override
      public final j0 b() {
         j0 store = ((k0) this.ownerProducer.b()).x();
         l_2.b(store, "ownerProducer().viewModelStore");
         return store;
      }
   }, (j.y.b.a) null);
   private final f_2 mainViewModel = y.a(this, q.b(RewardsViewModel.class), new j.y.b.a<j0>() {
      private final j.y.b.a<Fragment> ownerProducer = new j.y.b.a<Fragment>() {
         @Override
         public final Fragment b() {
            return MainScreenFragment.this;
         }
      };

      @Override
      public final j0 b() {
         j0 store = ((k0) this.ownerProducer.b()).x();
         l_2.b(store, "ownerProducer().viewModelStore");
         return store;
      }
   }, (j.y.b.a) null);
   // Shared with the hosting activity.
   private final f_2 tooltipViewModel = y.a(this, q.b(StatisticsViewModel.class), new j.y.b.a<j0>() {
      @Override
      public final j0 b() {
         d_2 activity = MainScreenFragment.this.x1();
         l_2.b(activity, "requireActivity()");
         j0 store = ((ComponentActivity) activity).x();
         l_2.b(store, "requireActivity().viewModelStore");
         return store;
      }
   }, new j.y.b.a<h0.b>() {
      @Override
      public final h0.b b() {
         d_2 activity = MainScreenFragment.this.x1();
         l_2.b(activity, "requireActivity()");
         h0.b factory = ((ComponentActivity) activity).u();
         l_2.b(factory, "requireActivity().defaultViewModelProviderFactory");
         return factory;
      }
   });
   private Boolean tooltipsShown;
   private z0 videoPlayer;
   private HashMap viewCache18;

   // $FF: synthetic method
   public static final MainScreenBinding access$getBinding$p(MainScreenFragment fragment) {
      return fragment.binding;
   }

   // $FF: synthetic method
   public static final Uri access$getShareUri(MainScreenFragment fragment, Activity activity, Drawable drawable) {
      return fragment.saveImageToCache(activity, drawable);
   }

   // $FF: synthetic method
   public static final RewardsViewModel access$getMainViewModel$p(MainScreenFragment fragment) {
      return fragment.getMainViewModel();
   }

   // $FF: synthetic method
   public static final Boolean access$getTooltipsShown$p(MainScreenFragment fragment) {
      return fragment.tooltipsShown;
   }

   // $FF: synthetic method
   public static final void access$openMarketPage(MainScreenFragment fragment, String packageName) {
      fragment.openMarketPageById(packageName);
   }

   // $FF: synthetic method
   public static final void access$openVideo(MainScreenFragment fragment, String url) {
      fragment.startVideo(url);
   }

   // $FF: synthetic method
   public static final MainScreenBinding access$requireBinding(MainScreenFragment fragment) {
      return fragment.requireBindingNonNull();
   }

   // $FF: synthetic method
   public static final void access$setTooltipsShown$p(MainScreenFragment fragment, Boolean shown) {
      fragment.tooltipsShown = shown;
   }

   // $FF: synthetic method
   public static final void access$shareImage(MainScreenFragment fragment) {
      fragment.shareImage();
   }

   // $FF: synthetic method
   public static final void access$updateVisibilitySharingButton(MainScreenFragment fragment, boolean visible) {
      fragment.animateShareButton(visible);
   }

   // Writes the drawable as a JPEG into the external cache and returns a shareable content URI.
   private final Uri saveImageToCache(Activity activity, Drawable drawable) {
      // The drawable is rasterised at its own intrinsic size, and quality 100 is the maximum JPEG
      // quality.
      Bitmap bitmap = androidx.core.graphics.drawable.b.b(drawable, 0, 0, (Bitmap.Config) null, 7, (Object) null);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      File file = new File(activity.getExternalCacheDir(), "shared_image.jpg");

      try {
         file.createNewFile();
         try (FileOutputStream output = new FileOutputStream(file)) {
            byte[] bytes = stream.toByteArray();
            output.write(bytes);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      // The authority string must match a provider declared in the manifest, and the file's
      // directory must be covered by that provider's paths, or getUriForFile throws.
      Uri uri = FileProvider.getUriForFile(activity, "com.cybenia.spottytime.provider", file);
      l_2.d(uri, "FileProvider.getUriForFi\u2026TION_ID + \".provider\", f)");
      return uri;
   }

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
    * The page-switching lock is set to false here. This lets the user swipe pages again after the
    * tooltips close. If the state is not set yet, nothing is released.
    */
   private final void hideTooltips() {
      View tooltip = this._$_findCachedViewById(ViewIds.REWARDS_TOOLTIP);
      l_2.d(tooltip, "rewards_tooltip");
      // The value 4 is View.INVISIBLE, so the tooltip keeps its layout space.
      tooltip.setVisibility(4);
      tooltip = this._$_findCachedViewById(ViewIds.SINGLE_REWARD_TOOLTIP);
      l_2.d(tooltip, "single_reward_tooltip");
      tooltip.setVisibility(4);
      StatisticsViewModel.State2 state = (StatisticsViewModel.State2) this.getTooltipViewModel().getState().e();
      if (state != null) {
         i_2 lock = state.getPageSwitchingLock();
         if (lock != null) {
            lock.m(Boolean.valueOf(false));
         }
      }

   }

   /**
    * The market: scheme needs a store app to be installed. Without one, the https store page opens
    * in a browser instead. If neither can be handled, the second startActivity throws.
    */
   private final void openMarketPageById(String packageName) {
      try {
         this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
      } catch (ActivityNotFoundException e) {
         this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
      }
   }

   /**
    * One player is created lazily and reused for later videos, and it is released in E0. A new
    * listener is added on every call, so after several videos each state change reaches several
    * listeners. If the fragment is detached, the call does nothing.
    */
   private final void startVideo(String url) {
      d_2 activity = this.B();
      if (activity != null) {
         com.google.android.exoplayer2.upstream.i_2.a dataSourceFactory = new com.google.android.exoplayer2.upstream.i_2.a() {
            @Override
            public final com.google.android.exoplayer2.upstream.i_2 a() {
               return new e_2(activity);
            }
         };
         s source = (new s.a(dataSourceFactory)).a(Uri.parse(url));
         if (this.videoPlayer == null) {
            z0 createdPlayer = (new z0.b(activity)).a();
            this.videoPlayer = createdPlayer;
            if (createdPlayer != null) {
               // Playback begins as soon as the source is ready, with no further call.
               createdPlayer.d(true);
            }
         }

         z0 player = this.videoPlayer;
         if (player != null) {
            player.B0(source);
            PlayerView playerView = (PlayerView) activity.findViewById(ViewIds.VIDEO);
            l_2.d(playerView, "video");
            playerView.setPlayer(player);
            // The seek to 0 restarts from the beginning even when the same player played an
            // earlier video.
            player.Z(0L);
            player.z(new q0.a() {
               @Override
               public void F(z trackGroups, h_2 trackSelections) {
                  p0.l(this, trackGroups, trackSelections);
               }

               @Override
               public void I(boolean enabled) {
                  p0.i(this, enabled);
               }

               @Override
               public void Q(boolean playing) {
                  p0.a(this, playing);
               }

               @Override
               public void c(n0 parameters) {
                  p0.c(this, parameters);
               }

               @Override
               public void d(int reason) {
                  p0.d(this, reason);
               }

               // 3: ready, 4: ended
               @Override
               @SuppressLint({"SwitchIntDef"})
               public void e(boolean playWhenReady, int state) {
                  // The container becomes visible only once the player reports ready, so no empty
                  // frame shows while it buffers. On end, it fades back to alpha 0.
                  switch (state) {
                  case 3:
                     MainScreenBinding currentBinding = MainScreenFragment.access$getBinding$p(MainScreenFragment.this);
                     if (currentBinding != null) {
                        FrameLayout container = currentBinding.videoContainer;
                        if (container != null) {
                           container.setAlpha(1.0F);
                        }
                     }
                     break;
                  case 4:
                     MainScreenFragment.this.hideOverlay();
                  }

               }

               @Override
               public void f(boolean loading) {
                  p0.b(this, loading);
               }

               @Override
               public void g(int repeatMode) {
                  p0.f(this, repeatMode);
               }

               @Override
               public void h(int reason) {
                  p0.g(this, reason);
               }

               @Override
               public void n(a1 timeline, Object manifest, int reason) {
                  p0.k(this, timeline, manifest, reason);
               }

               @Override
               public void o(a0 error) {
                  p0.e(this, error);
               }

               @Override
               public void r() {
                  p0.h(this);
               }

               @Override
               public void v(a1 timeline, int reason) {
                  p0.j(this, timeline, reason);
               }
            });
         }
      }

   }

   private final MainScreenBinding requireBindingNonNull() {
      MainScreenBinding currentBinding = this.binding;
      l_2.c(currentBinding);
      return currentBinding;
   }

   /**
    * observeOnce takes only the current or next picture, so later picture changes do not start
    * another share.
    */
   private final void shareImage() {
      ObservableExtensionsKt.observeOnce(this.getImageViewModel().getPictureLiveData(), this, new w<Drawable>() {
         @Override
         public final void d(Drawable drawable) {
            Activity activity = MainScreenFragment.this.B();
            if (activity != null) {
               boolean found = false;
               Intent share = new Intent("android.intent.action.SEND");
               share.setType("image/jpeg");
               MainScreenFragment fragment = MainScreenFragment.this;
               l_2.d(activity, "activityNonNull");
               l_2.d(drawable, "drawable");
               share.putExtra("android.intent.extra.STREAM", MainScreenFragment.access$getShareUri(fragment, activity, drawable));
               PackageManager packageManager = activity.getPackageManager();
               // Only apps that can receive an image/jpeg SEND are listed. If several packages
               // contain "instagram", the last one wins. If none does, the user is sent to the
               // store page for the app instead.
               Iterable resolved = packageManager.queryIntentActivities(share, 0);
               l_2.d(resolved, "pm.queryIntentActivities(share, 0)");
               Iterator iterator = resolved.iterator();

               while (iterator.hasNext()) {
                  ResolveInfo info = (ResolveInfo) iterator.next();
                  String packageName = info.activityInfo.packageName;
                  l_2.d(packageName, "packageName");
                  if (j.d0.f_2.q(packageName, "instagram", false, 2, (Object) null)) {
                     share.setPackage(packageName);
                     found = true;
                  }
               }

               if (found) {
                  Intent chooser = Intent.createChooser(share, "Share Image");
                  // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION. Without it, the target app could not
                  // read the content URI.
                  chooser.addFlags(1);
                  MainScreenFragment.this.startActivity(chooser);
               } else {
                  MainScreenFragment.access$openMarketPage(MainScreenFragment.this, "com.instagram.android");
               }
            }

         }
      });
   }

   /**
    * The button slides up from one own-height below its resting place, or slides down by its
    * height to hide. If it has not been laid out yet, the height is 0 and nothing visibly moves.
    */
   private final void animateShareButton(boolean visible) {
      MainScreenBinding currentBinding = this.binding;
      if (currentBinding != null) {
         TextView shareButton = currentBinding.shareBtn;
         l_2.d(shareButton, "shareBtn");
         Interpolator interpolator = AnimationUtils.loadInterpolator(shareButton.getContext(), android.R.interpolator.fast_out_slow_in);
         shareButton = currentBinding.shareBtn;
         l_2.d(shareButton, "shareBtn");
         TextView measuredButton = currentBinding.shareBtn;
         l_2.d(measuredButton, "shareBtn");
         float height = (float) measuredButton.getHeight();
         float targetTranslation = 0.0F;
         if (!visible) {
            targetTranslation = height;
         }

         if (visible) {
            // Starting the show animation from below makes it slide in even if the button was
            // already at rest.
            shareButton.setTranslationY(height);
         }

         x animator = t.c(shareButton);
         animator.k(targetTranslation);
         animator.e(interpolator);
         animator.d(250L);
         animator.j();
      }

   }

   @Override
   public void onNextTooltipClicked() {
      this.hideTooltips();
      d_2 activity = this.B();
      // Each tooltip button hides this fragment's tooltips and then passes the click on to the
      // activity, if the activity implements the matching interface.
      if (activity instanceof SectionState) {
         ((SectionState) activity).onNextTooltipClicked();
      }

   }

   @Override
   public void onSkipTooltipsClicked() {
      this.hideTooltips();
      d_2 activity = this.B();
      if (activity instanceof TooltipHost) {
         ((TooltipHost) activity).onTooltipsSkipped();
      }

   }

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache18;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Views are cached by id, including null results. A lookup made before the view exists returns
    * null without caching. The cache is cleared in G0 so that views of a destroyed hierarchy are
    * not reused.
    */
   public View _$_findCachedViewById(int id) {
      if (this.viewCache18 == null) {
         this.viewCache18 = new HashMap();
      }

      View cached = (View) this.viewCache18.get(id);
      View view = cached;
      if (cached == null) {
         View root = this.e0();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache18.put(id, view);
      }

      return view;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      l_2.e(inflater, "inflater");
      // The binding is inflated without a parent, so it gets no container layout params.
      MainScreenBinding inflated = MainScreenBinding.inflate(inflater);
      this.binding = inflated;
      if (inflated != null) {
         CustomProgressBarBinding progressBar = inflated.progressBar;
         l_2.d(progressBar, "progressBar");
         // The progress bar starts in its loading state until the first LevelProgress arrives.
         progressBar.setLoading(true);
         inflated.setViewModel(this.getMainViewModel());
         inflated.setListener(this);
         inflated.setClickListener(new TooltipClickListener());
      }

      View root = this.requireBindingNonNull().getRoot();
      l_2.d(root, "requireBinding().root");
      return root;
   }

   @Override
   public void E0() {
      super.E0();
      z0 player = this.videoPlayer;
      if (player != null) {
         // The player is released with the fragment; it is not recreated here, and a later
         // startVideo would reuse the released instance.
         player.D0();
      }

   }

   @Override
   public void G0() {
      super.G0();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void W0() {
      super.W0();
      // These refresh calls run on every resume, so data changed on other screens is shown when
      // the user returns.
      this.getImageViewModel().publishProgress();
      this.getImageViewModel().refreshImageName();
      this.getTooltipViewModel().updateUserRewards();
   }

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
   public void onOptionSelected(int option) {
      // Nothing to do here.
   }

   @Override
   public void showTooltip(int tooltipId) {
      // Only ids 10 and 11 are known. Any other id, or a host that does not implement TooltipHost,
      // is ignored.
      if (this.B() instanceof TooltipHost) {
         View tooltip;
         String name;
         if (tooltipId != 10) {
            if (tooltipId != 11) {
               return;
            }

            tooltip = this._$_findCachedViewById(ViewIds.SINGLE_REWARD_TOOLTIP);
            name = "single_reward_tooltip";
         } else {
            tooltip = this._$_findCachedViewById(ViewIds.REWARDS_TOOLTIP);
            name = "rewards_tooltip";
         }

         l_2.d(tooltip, name);
         // The value 0 is View.VISIBLE.
         tooltip.setVisibility(0);
      }

   }

   @Override
   public void z0(Bundle savedInstanceState) {
      super.z0(savedInstanceState);
      // Observers use the fragment, not the view lifecycle, as owner, so they outlive
      // onDestroyView. A callback that fires after that point would fail in requireBindingNonNull.
      this.getTooltipViewModel().getLevel().h(this, new w<UserRewardEntity>() {
         @Override
         public final void d(UserRewardEntity reward) {
            if (reward != null) {
               OverviewBinding rewards = MainScreenFragment.access$requireBinding(MainScreenFragment.this).rewards;
               l_2.d(rewards, "requireBinding().rewards");
               rewards.setPageState(reward);
            }

         }
      });
      this.getMainViewModel().getTimeRangeEvents().h(this, new w() {
         public final void d(SingleEvent<PastSystemTimeException> event) {
            // getContentIfNotHandled returns the content once, so the toast does not come back
            // when the fragment re-observes after a configuration change.
            if (event != null && (PastSystemTimeException) event.getContentIfNotHandled() != null) {
               Toast.makeText(MainScreenFragment.this.I(), "Please, set the proper system time.", 1).show();
            }

         }

         @Override
         public void d(Object value) {
            d((SingleEvent) value);
         }
      });
      this.getMainViewModel().getUnlockEvents().h(this, new w() {
         public final void d(SingleEvent<? extends k_2<SingleReward, ? extends PlanTier>> event) {
            k_2 pair;
            if (event != null) {
               pair = event.getContentIfNotHandled();
            } else {
               pair = null;
            }

            if (pair != null) {
               d_2 activity = MainScreenFragment.this.B();
               if (activity instanceof BaseActivity) {
                  // The pair holds the reward first and then the plan tier.
                  BaseActivity.addModalFragment$default((BaseActivity) activity, BuySingleRewardDialog.Companion.newInstance((SingleReward) pair.c(), MainScreenFragment.access$getMainViewModel$p(MainScreenFragment.this), (PlanTier) pair.d()), false, 2, (Object) null);
               }
            }

         }

         @Override
         public void d(Object value) {
            d((SingleEvent) value);
         }
      });
      this.getMainViewModel().getInsufficientFundsEvents().h(this, new w() {
         public final void d(SingleEvent<? extends k_2<SingleReward, ? extends PlanTier>> event) {
            k_2 pair;
            if (event != null) {
               pair = event.getContentIfNotHandled();
            } else {
               pair = null;
            }

            if (pair != null) {
               d_2 activity = MainScreenFragment.this.B();
               if (activity instanceof BaseActivity) {
                  BaseActivity.addModalFragment$default((BaseActivity) activity, NoMoneyDialog.Companion.newInstance((SingleReward) pair.c(), (PlanTier) pair.d()), false, 2, (Object) null);
               }
            }

         }

         @Override
         public void d(Object value) {
            d((SingleEvent) value);
         }
      });
      this.getImageViewModel().getPointsStore().h(this, new w<LevelProgress>() {
         @Override
         public final void d(LevelProgress progress) {
            CustomProgressBarBinding progressBar = MainScreenFragment.access$requireBinding(MainScreenFragment.this).progressBar;
            l_2.d(progressBar, "requireBinding().progressBar");
            progressBar.setViewModel(progress);
         }
      });
      this.getImageViewModel().getPictureLiveData().h(this, new w<Drawable>() {
         @Override
         public final void d(Drawable drawable) {
            l_2.d(drawable, "it");
            SquareImageView image = MainScreenFragment.access$requireBinding(MainScreenFragment.this).image;
            l_2.d(image, "requireBinding().image");
            ImageExtensionsKt.showImage$default(drawable, image, 0, 4, (Object) null);
         }
      });
      // observeBooleanChanges takes no lifecycle owner, so these callbacks are not paused when the
      // fragment stops.
      ObservableExtensionsKt.observeBooleanChanges(this.getMainViewModel().getRewardsVisible(), new j.y.b.l_2() {
         @Override
         public Object m(Object value) {
            MainScreenFragment.access$updateVisibilitySharingButton(MainScreenFragment.this, (Boolean) value);
            return j.s.a;
         }
      });
      // When the tooltip flag changes, storage permission is requested, and the share runs only if
      // it is granted. A refusal is silent.
      ObservableExtensionsKt.observeBooleanChanges(this.getMainViewModel().getTooltipVisible(), new j.y.b.l_2() {
         @Override
         public Object m(Object value) {
            d_2 activity = MainScreenFragment.this.B();
            if (activity != null) {
               (new f.c.a.b(activity)).l("android.permission.WRITE_EXTERNAL_STORAGE").D(new g.a.w.d_2<Boolean>() {
                  @Override
                  public final void d(Boolean isGranted) {
                     l_2.d(isGranted, "isGranted");
                     if (isGranted) {
                        MainScreenFragment.access$shareImage(MainScreenFragment.this);
                     }

                  }
               });
            }

            return j.s.a;
         }
      });
      this.getMainViewModel().getProfile().h(this, new w<AppSettings>() {
         @Override
         public final void d(AppSettings settings) {
            ViewTooltipBinding progressTooltip = MainScreenFragment.access$requireBinding(MainScreenFragment.this).progressTooltip;
            ViewGroup root = progressTooltip.root;
            l_2.d(root, "requireBinding().progressTooltip.root");
            // The progress tooltip is shown only when the setting enables it and tooltipsShown is
            // not TRUE; null counts as not shown.
            root.setVisibility(settings.isProgressTooltipEnabled() && !l_2.a(MainScreenFragment.access$getTooltipsShown$p(MainScreenFragment.this), Boolean.TRUE) ? 0 : 4);
            // tooltipsShown is captured once from the first profile value and not updated
            // afterwards, so later pending changes do not alter it for this instance.
            if (MainScreenFragment.access$getTooltipsShown$p(MainScreenFragment.this) == null) {
               MainScreenFragment.access$setTooltipsShown$p(MainScreenFragment.this, settings.isTooltipsPending() ^ true);
            }

         }
      });
      this.getImageViewModel().getVideoLiveData().h(this, new w() {
         public final void d(SingleEvent<String> event) {
            // The event is not null-checked here, unlike the other event observers; a null value
            // posted here would throw.
            String url = event.getContentIfNotHandled();
            if (url != null) {
               MainScreenFragment.access$openVideo(MainScreenFragment.this, url);
            }

         }

         @Override
         public void d(Object value) {
            d((SingleEvent) value);
         }
      });
   }

   /**
    * This is the click handler of the progress tooltip. It closes the tooltips in the view model,
    * and only the next button also hides the tooltip view directly.
    */
   public final class TooltipClickListener implements SectionState {
      @Override
      public void onNextTooltipClicked() {
         n.a.a.a("onNextTooltipClicked");
         MainScreenBinding currentBinding = MainScreenFragment.access$getBinding$p(MainScreenFragment.this);
         if (currentBinding != null) {
            ViewTooltipBinding progressTooltip = currentBinding.progressTooltip;
            if (progressTooltip != null) {
               ViewGroup root = progressTooltip.root;
               if (root != null) {
                  root.setVisibility(4);
               }
            }
         }

         MainScreenFragment.access$getMainViewModel$p(MainScreenFragment.this).closeTooltips();
      }

      @Override
      public void onSkipTooltipsClicked() {
         n.a.a.a("onSkipTooltipsClicked");
         MainScreenFragment.access$getMainViewModel$p(MainScreenFragment.this).closeTooltips();
      }
   }
}
