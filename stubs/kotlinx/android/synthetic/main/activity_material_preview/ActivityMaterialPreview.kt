/*
 * Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
 * layout activity_material_preview (package kotlinx.android.synthetic.main.activity_material_preview).
 * That plugin no longer exists in the Kotlin served here. Only the views MaterialPreviewActivity
 * uses, typed by what it does with them; each is looked up in the activity's content view
 * (a missing view throws, as the generated accessor's platform-typed result did on use).
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_material_preview

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.draremex.academy.R
import com.github.barteksc.pdfviewer.PDFView

val Activity.fv_download_hint: View get() = findViewById<View>(R.id.fv_download_hint)!!
val Activity.ll_other_type: View get() = findViewById<View>(R.id.ll_other_type)!!
val Activity.ll_pdf_loading: View get() = findViewById<View>(R.id.ll_pdf_loading)!!
val Activity.pb_loading_and_button: ProgressBar get() = findViewById<ProgressBar>(R.id.pb_loading_and_button)!!
val Activity.pbr_download: ProgressBar get() = findViewById<ProgressBar>(R.id.pbr_download)!!
val Activity.rl_button: View get() = findViewById<View>(R.id.rl_button)!!
val Activity.tv_compress_hint: TextView get() = findViewById<TextView>(R.id.tv_compress_hint)!!
val Activity.tv_download_button: TextView get() = findViewById<TextView>(R.id.tv_download_button)!!
val Activity.tv_download_progress: TextView get() = findViewById<TextView>(R.id.tv_download_progress)!!
val Activity.tv_re_download_button: TextView get() = findViewById<TextView>(R.id.tv_re_download_button)!!
val Activity.pdfView: PDFView get() = findViewById<PDFView>(R.id.pdfView)!!
