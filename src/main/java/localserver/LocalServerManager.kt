/*
 * Runs one AndServer web server for the app, built and started on a background thread at the
 * SpStore port (default basePort) plus failCount. isStarting, guarded by the object's lock, lets
 * one start proceed at a time, and the listener clears it. Each failure raises failCount and
 * retries on the next port, stopping after 20 retries; a success resets failCount and may
 * broadcast an H5 reload. invokeIfRunning runs its callback only when the server is up.
 */
package localserver

import android.content.Context
import android.content.Intent
import broadcast.LocalBroadcaster
import com.tormenix.app.base.BaseApplication
import logging.LogUtils
import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import prefs.SpStore
import java.util.concurrent.TimeUnit

object LocalServerManager {

    /**
     * 随机生成的默认端口（4001-9999）
     */
    private val basePort by lazy {
        (4..9).random() * 1000 + (1..999).random()
    }

    private var server: Server? = null
    /**
     * 获取当前的本地服务器的端口
     */
    fun currentPort(): Int{
        // Falls back to 8080 only before any server has been built; a stopped server still reports
        // its own port.
        return server?.getPort()?:8080
    }
    /**
     * Set when a start is claimed and cleared by the listener, so overlapping startServer calls
     * return early.
     */
    private var isStarting = false
    /**
     * Counts failures since the last successful start; it shifts the port and caps retries.
     */
    private var failCount = 0
    private var retryUpdateH5 = false
    /**
     * When the server is missing or stopped, the callback is not run; the start passes true, so a
     * successful start broadcasts an H5 reload.
     */
    fun invokeIfRunning(method: () -> Unit){

        if (server == null){
            LogUtils.d("LocalServerManager", "mServer为空!")
            startServer(BaseApplication.appContext,true)
        }else{
            if (server?.isRunning() == false){
                LogUtils.d("LocalServerManager", "mServer?.isRunning 为 false!")
                startServer(BaseApplication.appContext,true)
            }else{
                method.invoke()
            }

        }
    }
    /**
     * Stops the local server (the report screen's close); the next invokeIfRunning starts it again.
     */
    fun stopServer() {
        server?.shutdown()
    }

    /**
     * 重启本地服务器
     */
    private fun restartServer(context: Context) {
        ++failCount
        // After the 21st consecutive failure no retry is started; failCount stays above 20 until
        // some start succeeds.
        if (failCount <= 20) {
            LogUtils.d("LocalServerManager", "本地服务器onException -> 本地服务器第${failCount}次重启")
            startServer(context, retryUpdateH5)
        }
    }

    /**
     * @param context 上下文
     * @param startToUpdateH5 是否需要重新加载H5页面 -> 发送本地广播
     */
    fun startServer(context: Context, startToUpdateH5: Boolean = false) {
        // A second caller returns here without waiting for the first start to finish.
        synchronized(this,{
            if (isStarting){
                return
            }
            isStarting = true
        })
        if (server?.isRunning() == true){
            LogUtils.d("LocalServerManager", "本地服务器已启动，简单执行回调")
            synchronized(this,{
                isStarting = false
            })
            return
        }
        Thread{
            LogUtils.d("LocalServerManager", "执行线程:${Thread.currentThread().name}")

            val oldPort = SpStore.getInstance().getInt("local_server_port", basePort)
            // For example, a stored or default port of 6250 with two failures gives 6252.
            val newPort = oldPort + failCount
            server = AndServer.webServer(context)
                .port(newPort)
                .timeout(10, TimeUnit.SECONDS)
                .listener(object : Server.ServerListener {
                    override fun onException(e: Exception) {
                        // Qualified so the lock is the manager, as in startServer, not the
                        // listener object.
                        synchronized(this@LocalServerManager,{
                            isStarting = false
                        })
                        LogUtils.d("LocalServerManager", "本地服务器onException -> $e")
                        LogUtils.d("LocalServerManager", "本地服务器onException -> ${e.message}")
                        LogUtils.d("LocalServerManager", "本地服务器onException -> ${e.localizedMessage}")
                        retryUpdateH5 = startToUpdateH5
                        restartServer(context)
                    }

                    override fun onStopped() {}

                    override fun onStarted() {
                        synchronized(this@LocalServerManager,{
                            isStarting = false
                        })
                        failCount = 0
                        LogUtils.d("LocalServerManager", "本地服务器启动成功")
                        LogUtils.d("LocalServerManager", "127.0.0.1")
                        LogUtils.d("LocalServerManager", "端口：$newPort")
                        if (startToUpdateH5) {
                            LogUtils.d("LocalServerManager", "发出重新加载h5页面广播!")
                            LocalBroadcaster.getInstance(context)
                                .sendBroadcast(Intent("broadcast_h5_reload"))
                        }
                    }
                }).build()

            if (server != null){
                if (server!!.isRunning()){
                    LogUtils.d("LocalServerManager", "本地服务器已启动，简单执行回调")
                }else{
                    server!!.startup()
                    LogUtils.d("LocalServerManager", "本地服务器准备启动中")
                }
            }else{
                LogUtils.d("LocalServerManager", "startServer mServer为null")
            }

            LogUtils.d("LocalServerManager", "执行完任务:${server}")
        }.start()

    }
}
