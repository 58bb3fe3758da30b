/*
 * Forwards native Android events into the Cocos JavaScript runtime: login results, profile
 * updates, phone binding, video and interstitial ad lifecycle, share results, network changes,
 * pause and resume, the back key and package additions. Every callback first calls
 * canCallCocosMethod, then posts a Runnable to MainActivity.activeInstance's GL thread. That
 * Runnable builds a script string from decoded fragments and the event arguments and hands it to
 * Cocos2dxJavascriptJavaBridge.evalString. Events that arrive before an activity exists or before
 * GlobalState.directorReady is set are dropped, not queued. afterShare also reads and clears the
 * shared ShareHelper.pendingPath.
 */
package com.calrevex.match.hexagon.azurite.protocol;

import com.calrevex.match.hexagon.azurite.GlobalState;
import com.calrevex.match.hexagon.azurite.MainActivity;

import app.bridge2.CocosCallback;

import app.util.Logger;
import app.util.ShareHelper;

import app.codec.StringDecoder;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidCallCocosImpl implements CocosCallback {

	private static final String COCOS_CLASS_NAME = StringDecoder.decode(new byte[]{}, "");

	/**
	 * 能否调用cocos的方法
	 */
	@Override
	public boolean canCallCocosMethod() {
		// Both conditions must hold: an activity is needed to post work to, and the director flag
		// must already be set. When this returns false, every callback below returns at once and
		// that event is lost for good.
		return MainActivity.activeInstance != null && GlobalState.directorReady;
	}

	/**
	 * Login 的返回结果
	 */
	@Override
	public void onLoginBindToken(final String info) {
		if (!canCallCocosMethod()) {
			return;
		}
		// Cocos2d-x drives its JavaScript engine from the GL render thread, so the script is
		// evaluated there rather than on the caller's thread.
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The argument is inserted verbatim between two decoded fragments with no
				// escaping, so its text becomes part of the evaluated script. A null info is
				// concatenated as the four characters "null".
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + info + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 带回执行更新用户个人信息的参数
	@Override
	public void updatePersonInfo(final String info) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + info + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 绑定手机号的验证码输入完毕
	@Override
	public void onAccountKitMobile(final String mobile) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + mobile + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 视频广告打开
	@Override
	public void onVideoAdOpen(final String sdk, final String placementKey) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Three fragments frame the two arguments: prefix, sdk, separator, placementKey,
				// suffix. For sdk "a" and placementKey "b" the script is prefix + "a" + separator
				// + "b" + suffix.
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + sdk + StringDecoder.decode(new byte[]{}, "")
						+ placementKey + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 视频广告看完获得奖励
	@Override
	public void onVideoAdRewarded(final String sdk, final String placementKey) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + sdk + StringDecoder.decode(new byte[]{}, "")
						+ placementKey + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 视频广告展示完毕
	@Override
	public void onVideoAdClose(final String sdk, final String placementKey, final boolean isReward) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// isReward is concatenated as the literal text "true" or "false", so the script
				// receives a boolean token.
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + sdk + StringDecoder.decode(new byte[]{}, "")
						+ placementKey + StringDecoder.decode(new byte[]{}, "")
						+ isReward + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 视频广告加载失败
	@Override
	public void onVideoAdLoadFail(final String sdk, final String placementKey) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + sdk + StringDecoder.decode(new byte[]{}, "")
						+ placementKey + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}

		});
	}

	// 重进游戏参数改变
	@Override
	public void onResume() {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				StringDecoder.decode(new byte[]{}, "");
				// The script is built only from a decoded constant and carries no event data. The
				// decode result on the line above is not kept.
				String evalmsg = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 离开游戏
	@Override
	public void onPause() {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				StringDecoder.decode(new byte[]{}, "");
				String evalmsg = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 分享完毕回执
	@Override
	public void afterShare() {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The check runs on the GL thread, so the path is read at evaluation time, not at
				// the moment afterShare was called.
				if (ShareHelper.pendingPath != null) {
					// The path and the isShareDone result are placed between three fragments.
					// Because the field is then cleared, a second afterShare with no new share
					// does nothing.
					String evalmsg = StringDecoder.decode(new byte[]{}, "") + ShareHelper.pendingPath
							+ StringDecoder.decode(new byte[]{}, "") + ShareHelper.isShareDone()
							+ StringDecoder.decode(new byte[]{}, "");
					Cocos2dxJavascriptJavaBridge.evalString(evalmsg);

					// do only once
					ShareHelper.pendingPath = null;
				}
			}
		});
	}

	// 网络变化
	@Override
	public void networkStatusChanged(final boolean isNet) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// isNet reaches the script as "true" or "false".
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + isNet + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// Adwords Pay参数回传
	@Override
	public void onReceiveAdwords() {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				StringDecoder.decode(new byte[]{}, "");
				String evalmsg = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 广告事件
	@Override
	public void adEvent(final String event) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + event + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 按下返回键
	@Override
	public void onBackPressed() {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				StringDecoder.decode(new byte[]{}, "");
				String evalmsg = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 应用进出参数
	@Override
	public void onPackageAdd(final String packageName) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The package name is passed verbatim between the two fragments, in the same way
				// as the single-argument callbacks above.
				String evalmsg = StringDecoder.decode(new byte[]{}, "") + packageName + StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

	// 插屏广告关闭
	@Override
	public void onInterstitialAdClose() {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.activeInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// A verbose log entry is written on the GL thread before the close event reaches
				// the script.
				Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
				StringDecoder.decode(new byte[]{}, "");
				String evalmsg = StringDecoder.decode(new byte[]{}, "");
				Cocos2dxJavascriptJavaBridge.evalString(evalmsg);
			}
		});
	}

}
