/*
 * Returns the pixel size of the activity's default display as a two-element ActionScript array
 * holding width and then height, so a 1080×1920 screen gives [1080, 1920].
 */
package ru.evlevo.fban;

import android.graphics.Point;
import android.view.Display;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class GetStageSizes implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		AudienceNetworkExtention.log("GetStageSizes::call()");
		
		FREArray answer = null;
		try{
			Display display = context.getActivity().getWindowManager().getDefaultDisplay(); 
			Point size = new Point();
			display.getSize(size);
			
			// The array is created before either value is set. If setting an element fails, the
			// caught exception leaves a partially filled array to be returned; if the failure
			// comes before this line, the result is null.
			answer = FREArray.newArray(2);
			
			int stageWidth = size.x;
			int stageHeight = size.y;
			
			answer.setObjectAt(0, FREObject.newObject(stageWidth));
			answer.setObjectAt(1, FREObject.newObject(stageHeight));
			
			AudienceNetworkExtention.log("GetStageSizes::call, stageWidth: " + stageWidth + ", stageHeight: " + stageHeight);
		} catch (IllegalStateException e) {
			AudienceNetworkExtention.log("GetStageSizes::call, IllegalStateException: " + e.toString());
			e.printStackTrace();
		} catch (FREASErrorException e) {
			AudienceNetworkExtention.log("GetStageSizes::call, FREASErrorException: " + e.toString());
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			AudienceNetworkExtention.log("GetStageSizes::call, FREWrongThreadException: " + e.toString());
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			AudienceNetworkExtention.log("GetStageSizes::call, FREInvalidObjectException: " + e.toString());
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			AudienceNetworkExtention.log("GetStageSizes::call, FRETypeMismatchException: " + e.toString());
			e.printStackTrace();
		}
		
		return answer;
	}
}
