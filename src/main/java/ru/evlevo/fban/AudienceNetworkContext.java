/*
 * Supplies the native extension's function table: each ActionScript-side name is mapped to the
 * FREFunction object that handles it, and the AIR runtime dispatches calls from ActionScript by
 * looking up that name. All handlers share state through static fields on AudienceNetworkExtention
 * rather than through this context object.
 */
package ru.evlevo.fban;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AudienceNetworkContext extends FREContext {
	@Override
	public void dispose() {}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A fresh map and fresh handler instances are built on every call; the handlers hold no
		// state of their own, so sharing or rebuilding them makes no difference.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("initFbAn", new InitFbAn());
		functionMap.put("createInterstitialAd", new CreateInterstitialAd());
		functionMap.put("loadInterstitialAd", new LoadInterstitialAd());
		functionMap.put("showInterstitialAd", new ShowInterstitialAd());
		functionMap.put("createBannerAd", new CreateBannerAd());
		functionMap.put("loadBannerAd", new LoadBannerAd());
		functionMap.put("showBannerAd", new ShowBannerAd());
		functionMap.put("hideBannerAd", new HideBannerAd());
		functionMap.put("settings_addTestDevice", new SettingsAddDevice());
		functionMap.put("settings_addTestDevices", new SettingsAddDevices());
		functionMap.put("settings_clearTestDevices", new SettingsClearDevices());
		functionMap.put("setBannerX", new SetBannerX());
		functionMap.put("setBannerY", new SetBannerY());
		functionMap.put("getStageSizes", new GetStageSizes());
		functionMap.put("setBannerSize", new SetBannerSize());
		// Answers null rather than false when no interstitial has been created.
		functionMap.put("isInterstitialAdValid", new IsInterstitialAdValid());	
		return functionMap;
	}
}
