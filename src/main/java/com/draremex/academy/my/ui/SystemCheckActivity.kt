/*
 * Runs a set of connectivity and device diagnostics when the screen is created and writes each
 * outcome into its own bound text view. The network-type, user, public IP, URL reachability and
 * DNS checks are started from onCreate. All except the network-type and user checks run as
 * coroutines on the IO dispatcher and switch to the main dispatcher only to set the text. The
 * proxy status is re-read on every resume. All coroutines share the activity's main scope and are
 * cancelled together in onDestroy.
 */
package com.draremex.academy.my.ui

import android.content.Context
import android.net.Proxy
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.common.SharedSession
import com.draremex.academy.my.R
import com.draremex.academy.my.databinding.LayoutSystemBinding
import com.draremex.academy.my.viewmodel.MyViewModel
import com.draremex.academy.my.viewmodel.MyViewModelFactory
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.network.databean.UserDetailInfo
import com.draremex.academy.network.requests.GetUserInfoRequest
import com.draremex.academy.utils.NetWorkUtils
import com.draremex.academy.utils.SystemUtils
import com.draremex.academy.utils.statusbar.StatusBarCompat
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONException
import org.json.JSONObject
import com.lzy.okgo.cache.CacheMode

/**
 * Delegating to MainScope makes every launch below a child of one scope, so a single cancel()
 * stops all pending checks.
 */
class SystemCheckActivity : BaseActivity(), LifecycleOwner, HasSupportFragmentInjector,
    CoroutineScope by MainScope() {

    private lateinit var binding: LayoutSystemBinding

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var myViewModelFactory: MyViewModelFactory

    private lateinit var myViewModel: MyViewModel

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before any check starts, because every check writes its result
        // into one of its views.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_system)
        binding.setViewOnClick(ViewOnClick())

        myViewModel = ViewModelProviders.of(this, myViewModelFactory)
            .get(MyViewModel::class.java)

        StatusBarCompat.setDarkMode(this)

        // Each check writes only its own view, so results can appear in any order regardless of
        // the call order here.
        netWorkTypeCheck()

        checkUrlRequest("https://www.baidu.com/",
            binding.tvBaidu)


        userCheck()

        ipCheck()

        checkUrlRequest("http://live.example",binding.tvLive)
        getIpByDns("app.example",binding.tvDnsHxixue)
        getIpByDns("mobile.example",binding.tvDnsWwwHxixue)
        getIpByDns("live.example",binding.tvDnsZhanshi)

        appLocalCheck()
    }



    private fun appLocalCheck(){
        binding.tvAppVersionCheck.text = SystemUtils.getVersionName(this)
        binding.tvSystemVersionCheck.text = SystemUtils.getSystemVersion()
        binding.tvPhoneTypeCheck.text = SystemUtils.getDeviceType()
    }

    override fun onResume() {
        super.onResume()

        // Evaluated on resume rather than once, so the label updates when the user returns after
        // changing proxy settings.
        binding.tvWifiProxy.text = if (isWifiProxy(this)) "有代理" else "无代理"
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling the scope stops unfinished lookups, so their withContext(Main) blocks never
        // touch views of a destroyed activity.
        cancel()
    }

    /*网路检测*/
    private fun netWorkTypeCheck() {
        val netWorkState = NetWorkUtils.getNetworkState(this)
        // Any code other than 1 to 4, for example 0, falls through to the failure text.
        val netWorkStateStr: String = when (netWorkState) {
            1 -> "WIFI"
            2 -> "2G"
            3 -> "3G"
            4 -> "4G"
            else -> "失败"
        }
        binding.tvWifi.text = netWorkStateStr
    }

    /*用户检测*/
    private fun userCheck() {
        RequestExcutor.execute(activity, CacheMode.NO_CACHE,
            GetUserInfoRequest(SharedSession.getInstance().uid),
            object : HxJsonCallBack<UserDetailInfo.DataEntity>(this, false, true) {
                override fun onSuccess(lzyResponse: LzyResponse<UserDetailInfo.DataEntity>) {
                    // A successful callback with null data is still shown as a failure.
                    if (lzyResponse.data != null) {
                        binding.tvUser.text = "成功"
                    } else {
                        binding.tvUser.text = "失败"
                    }
                }

                // Any request failure sets the same failure text as a null payload.
                override fun onFail(exception: Throwable) {
                    binding.tvUser.text = "失败"
                }

                override fun noErrorToastOnFail(): Boolean {
                    return true
                }

            })
    }

    /*外网IP检测，从返回的JSON中取cip字段*/
    private fun ipCheck() {
        launch(Dispatchers.IO) {
            val strIp = try {
                // The response is text that wraps a JSON object, so the object is cut out of the
                // body before parsing.
                val url = URL("http://pv.sohu.com/cityjson?ie=utf-8")
                val conn = url.openConnection() as HttpURLConnection
                try {
                // Any status other than 200 yields an empty string, which is later shown as
                // failure.
                if (conn.responseCode == 200) {
                    val ins = conn.inputStream

                    val reader = BufferedReader(InputStreamReader(ins, "utf-8"))

                    var line = ""

                    val builder = StringBuilder()

                    do {
                        line = reader.readLine() ?: break
                        builder.append(line)
                        builder.append("\n")
                    } while (true)

                    ins.close()

                    // The slice runs from the first "{" to the first "}" inclusive. For the body
                    // `x = {"cip":"a"};` that is `{"cip":"a"}`. Without such a pair the slice is
                    // empty, JSONObject throws, and the result is "".
                    val start = builder.indexOf("{")
                    val end = builder.indexOf("}")
                    var returnStr =
                        if (start >= 0 && end > start) builder.substring(start, end + 1) else ""

                    try {
                        // optString returns "" when "cip" is absent, which takes the same failure
                        // path as a parse error.
                        JSONObject(returnStr).optString("cip")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
                } finally {
                    // Runs whether the status was 200 or reading threw, so the connection is
                    // released before the outer catch handles the error.
                    conn.disconnect()
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                ""
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }

            // Views may only be touched on the main thread, so only this final assignment leaves
            // the IO dispatcher.
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(strIp)) {
                    binding.tvIp.text = strIp
                } else {
                    binding.tvIp.text = "失败"
                }
            }
        }
    }

    private fun getIpByDns(dns: String, view: TextView) {
        launch(Dispatchers.IO) {

            val result = try {
                // This is a blocking resolution, hence the IO dispatcher. It shows a single
                // address in square brackets. Any exception, including an unknown host, shows the
                // failure text.
                val address = InetAddress.getByName(dns)

                "[" + address.hostAddress + "]"
            } catch (e: Exception) {
                "失败"
            }
            withContext(Dispatchers.Main) {
                view.text = result
            }
        }
    }
    private fun checkUrlRequest(url:String, view: TextView) {
        launch(Dispatchers.IO) {
            // A new client is built for every URL checked. The check succeeds only on a 2xx
            // status, and use closes the response either way.
            val client = OkHttpClient.Builder().build()
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            val call = client.newCall(request)
            // Network errors and bad URLs both land in the catch block and show failure rather
            // than crashing the coroutine.
            val resultStr = try {
                call.execute().use { response ->
                if (response.isSuccessful) {
                    "成功"
                } else {
                    "失败"
                }
                }
            } catch (e: Exception) {
                "失败"
            }

            withContext(Dispatchers.Main) {
                view.text = resultStr
            }
        }
    }

    private fun isWifiProxy(context: Context): Boolean {
        val proxyHost: String?
        val port: Int
        // On newer platforms the proxy is read from JVM system properties, and a missing port
        // defaults to "-1".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyHost = System.getProperty("http.proxyHost")
            port = (System.getProperty("http.proxyPort") ?: "-1").toInt()
        } else {
            proxyHost = Proxy.getHost(context)
            port = Proxy.getPort(context)
        }

        // Both a non-empty host and a port other than -1 are required. A host with no port set
        // reports no proxy.
        return !(TextUtils.isEmpty(proxyHost) || port == -1)
    }

    /**
     * Bound to the layout through setViewOnClick. Only the back icon is handled, and it closes the
     * screen.
     */
    inner class ViewOnClick {
        fun onClickView(view: View) {
            when (view.id) {
                R.id.iv_back -> {
                    finish()
                }
            }
        }
    }
}
