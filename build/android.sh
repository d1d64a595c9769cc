#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here, run in generate-sources:
#  - the AARs (copied to target/aar-files by Maven) unpacked, their' classes (target/aar/*/classes.jar, libs/*.jar) onto the class path (target/classes);
#  - R for the app package, for every package whose R the sources import, and for each AAR's package,
#    all with the same ids, from src/main/res plus the AARs' res, by Debian's aapt;
#  - R2 (same class, other name) for the packages that import it;
#  - the resource package and test_config.properties that Robolectric reads.
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"

app_packages="com.draremex.academy:com.draremex.academy.ar:com.draremex.academy.clockin:com.draremex.academy.course"
app_packages+=":com.draremex.academy.my:com.draremex.academy.recommend:com.draremex.app.android.DraremexAcademy"
app_packages+=":unnamed:cn.dalmevia.resource:cn.dalmevia.me.imageselector:cn.dalmevia.vitamio"
app_packages+=":cn.qqtheme.framework.picker:com.gensee.rtmpresourcelib:com.sobot.chat"

extra=$app_packages
res_args=(-S "$base/src/main/res")
shopt -s nullglob
for file in "$target"/aar-files/*.aar; do
    dir=$target/aar/$(basename "$file" .aar)
    [ "$dir" -nt "$file" ] || { rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$file" -d "$dir"; }
done
for aar in "$target"/aar/*/; do
    # ButterKnife's facade is replaced by stubs/butterknife/ButterKnife.java (both binder eras).
    # The support library's copies of classes that androidx core also has never overwrite androidx's
    # (the androidx AARs come first in name order).
    overwrite=-qo
    case $(basename "$aar") in com.android.support.*) overwrite=-qn ;; esac
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        # (unzip exits 11 when an excluded name is not in the jar)
        [ -f "$jar" ] && { unzip $overwrite "$jar" -x 'META-INF/*' 'butterknife/ButterKnife.class' 'butterknife/ButterKnife$*.class' \
            -d "$target/classes" > /dev/null 2>&1 || [ $? -eq 11 ]; }
        # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
        [ -f "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" > /dev/null 2>&1 || [ $? -eq 11 ]; }
    done
    pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    [ -n "$pkg" ] && extra+=":$pkg"
    # The support library's res clash with androidx's (same attrs, other formats): its classes get R
    # through --extra-packages; only its media-compat and transition res, which androidx lacks, are kept.
    case $(basename "$aar") in
        com.android.support.support-media-compat-*|com.android.support.transition-*) ;;
        com.android.support.*) continue ;;
    esac
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
    fi
done
# The support library's classes inflate a few of its layouts (window decor, menus, alert dialog, search view,
# snackbar) whose tags name support classes, where androidx's layouts of the same names name androidx's: those
# are compiled again as support_<name> from the support AARs, and the support packages' R point at them (below).
support_res=$target/support-res
rm -rf "$support_res"
support_layouts=
for file in "$target"/aar/com.android.support.*/res/layout*/*.xml; do
    if grep -q 'android\.support\.' "$file"; then
        support_layouts+=" $(basename "$file" .xml)"
    fi
done
support_layouts=$(echo $support_layouts | tr ' ' '\n' | sort -u)
if [ -n "$support_layouts" ]; then
    names=$(echo $support_layouts | tr ' ' '|')
    for file in "$target"/aar/com.android.support.*/res/layout*/*.xml; do
        name=$(basename "$file" .xml)
        echo "$support_layouts" | grep -qx "$name" || continue
        dir=$support_res/$(basename "$(dirname "$file")")
        mkdir -p "$dir"
        sed -E "s#@layout/($names)([^a-z0-9_])#@layout/support_\1\2#g" "$file" > "$dir/support_$name.xml"
    done
    res_args+=(-S "$support_res")
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

# The support packages' R: the layouts above at their support_ copies, and alertDialogStyle (whose style names
# the alert dialog's layouts) at supportAlertDialogStyle, which the app theme sets to the support-flavoured style.
app_r=$gen/com/draremex/academy/R.java
for name in $support_layouts; do
    echo "s/int $name=0x[0-9a-f]*;/$(grep -o "int support_$name=0x[0-9a-f]*" "$app_r" | sed 's/support_//');/"
done > "$target/support-r.sed"
echo "s/int alertDialogStyle=0x[0-9a-f]*;/$(grep -o "int supportAlertDialogStyle=0x[0-9a-f]*" "$app_r" | sed 's/supportA/a/');/" \
    >> "$target/support-r.sed"
find "$gen/android/support" -name R.java -exec sed -i -f "$target/support-r.sed" {} +

for pkg in com.draremex.academy.clockin unnamed; do
    dir=$gen/${pkg//.//}
    sed 's/\bclass R\b/class R2/; s/R\.java/R2.java/' "$dir/R.java" > "$dir/R2.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.draremex.app.android.DraremexAcademy.h4
PROPS
