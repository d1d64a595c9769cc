/*
 * Shows a province, city and district picker. The area tree is read from the new_area.json asset
 * with Gson on an io thread and handed to the main thread. There it is flattened into the three
 * index-aligned name lists that OptionsPickerView takes, and the picker is shown. hasTown chooses
 * between two and three wheels. The chosen indices are mapped back to CityVo objects through
 * ListUtils.get and passed to the listener. Nothing is cached, so each call reads and parses the
 * asset again.
 */
package com.draremex.academy.view;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.academy.network.databean.CityVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.bigkoo.pickerview.OptionsPickerView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CityPickerUtil {

    public static void showCityPicker(final Activity context, final boolean hasTown, final CitySelectedListener citySelectedListener) {

        // A null activity returns without showing anything or calling the listener.
        if (context == null) {
            return;
        }

        // This try only covers exceptions thrown while building and subscribing the chain on the
        // calling thread.
        try {
            Observable.create(new ObservableOnSubscribe<List<CityVo>>() {
                @Override
                public void subscribe(ObservableEmitter<List<CityVo>> emitter) throws Exception {
                    // The reader is closed in the finally block whether parsing succeeds or
                    // throws.
                    InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open("new_area.json"), "utf-8");
                    try {
                        // The anonymous TypeToken subclass captures ArrayList<CityVo>, so Gson
                        // builds CityVo elements rather than generic maps.
                        Type type = new TypeToken<ArrayList<CityVo>>() {
                        }.getType();
                        emitter.onNext((List<CityVo>) new Gson().fromJson(inputStreamReader, type));
                    } finally {
                        inputStreamReader.close();
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<CityVo>>() {
                @Override
                public void accept(final List<CityVo> finalDataList) {
                    // The activity may have finished while the file was parsed, so nothing is
                    // shown then. A null or empty list is also skipped.
                    if (ActivityUtils.isFinish(context) || ListUtils.isEmpty(finalDataList)) {
                        return;
                    }
                    // The three lists are parallel by index: options2Items.get(i) holds the city
                    // names of province i, and options3Items.get(i).get(j) holds the district
                    // names of city j in that province.
                    final List<String> options1Items = new ArrayList<>();
                    final List<List<String>> options2Items = new ArrayList<>();
                    final List<List<List<String>>> options3Items = new ArrayList<>();
                    for (CityVo province : finalDataList) {
                        options1Items.add(province.getName());

                        List<String> options2ItemLabelList = new ArrayList<>();
                        List<List<String>> options3ItemList = new ArrayList<>();
                        options2Items.add(options2ItemLabelList);
                        // Both lists are added before they are filled, so their positions match
                        // the province's position in options1Items.
                        options3Items.add(options3ItemList);

                        for (CityVo city : province.getChildArea()) {
                            options2ItemLabelList.add(city.getName());
                            List<CityVo> childList = city.getChildArea();

                            // Every city gets a district list, empty when it has no children, so
                            // district lists stay aligned with city indices.
                            List<String> options3ItemLabelList = new ArrayList<>();
                            options3ItemList.add(options3ItemLabelList);

                            if (ListUtils.isNotEmpty(childList)) {
                                for (CityVo child : childList) {
                                    options3ItemLabelList.add(child.getName());
                                }
                            } else {
                                Ln.e("null");
                            }
                        }
                    }

                    OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Each level is looked up only if the level above was found. The
                            // listener can therefore receive null for city and district.
                            CityVo province = ListUtils.get(finalDataList, options1);
                            CityVo city = null;
                            CityVo district = null;
                            if (province != null) {
                                city = ListUtils.get(province.getChildArea(), options2);
                                if (city != null) {
                                    district = ListUtils.get(city.getChildArea(), options3);
                                }
                            }
                            if (citySelectedListener != null) {
                                citySelectedListener.onCitySelected(province, city, district);
                            }
                        }
                    }).setSubmitText("确定")
                            .setCancelText("取消")
                            .setTitleText("")
                            .setBgColor(context.getResources().getColor(R.color.list_background_color))
                            .setSubmitTextSize(14)
                            .setCancelTextSize(15)
                            .setSubmitColor(context.getResources().getColor(R.color.text_title_color))
                            .setCancelColor(context.getResources().getColor(R.color.text_title_color))
                            .setLineSpacing(2f)
                            .build();
                    try {
                        // The header bar is not exposed by the picker, so it is reached by reflection
                        Field declaredField = pickerView.getClass().getDeclaredField("rv_top_bar");
                        declaredField.setAccessible(true);
                        RelativeLayout rv_top_bar = (RelativeLayout) declaredField.get(pickerView);
                        rv_top_bar.setBackground(context.getResources().getDrawable(R.drawable.picker_header_bg));
                    } catch (NoSuchFieldException e) {
                        Ln.d(e);
                    } catch (IllegalAccessException e) {
                        Ln.d(e);
                    }
                    // Without towns, the third-level lists are built but not passed, and the
                    // picker shows two wheels.
                    if (hasTown) {
                        pickerView.setPicker(options1Items, options2Items, options3Items);
                    } else {
                        pickerView.setPicker(options1Items, options2Items);
                    }
                    pickerView.show();
                }
            });
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * The town parameter receives the district from the third level. Any of the three arguments
     * may be null.
     */
    public interface CitySelectedListener {
        void onCitySelected(CityVo province, CityVo city, CityVo town);
    }
}
