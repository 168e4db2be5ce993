/*
 * Draws a radar-style scan screen: filled rings grow outward from the bottom-centre of the view,
 * with a scale icon and name for each reported device. The public start, stop and post methods
 * only send messages to waveHandler, so the ring and device lists change inside handleMessage.
 * Once started, a Timer posts an update every 20 ms that grows all rings, drops the outermost and
 * adds new ones at the centre. onMeasure must run before any message is handled, because the radii
 * and the placement bounds start at zero.
 */
package widget

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import com.tormenix.app.R
import com.tormenix.app.system.model.ble.ScanDevice
import draw.RingDrawer
import logging.Logger
import java.util.ArrayList
import java.util.LinkedList
import java.util.Random
import java.util.Timer
import java.util.TimerTask

class BleWaveView(context: Context, color: Int) : View(context) {

    /**
     * Message codes that handleMessage dispatches on.
     */
    val event_update_waves = 0
    val event_new_scale = 1
    val event_start_waves = 2
    val event_stop_waves = 3

    internal var maxRadius = 0f
    internal var minRadius = 0f

    /**
     * Placement bounds for device icons: 80% of the width and 90% of the height left after the
     * icon's own size, set in onMeasure.
     */
    var maxY = 0
    var maxX = 0
    val STEP_WIDTH by lazy {
        RingDrawer.dp(2f).toFloat()
    }
    val ANNULAR_WIDTH by lazy {
        RingDrawer.dp(100f).toFloat()
    }

    val MAX_RSSI = 90
    val MIN_RSSI = 55

    internal var stepAlpha = 0f
    internal val scaleDrawable: Drawable by lazy {
        resources.getDrawable(R.drawable.bind_device_scan_scale)
    }
    /**
     * New rings are appended and all grow at the same rate, so the head is always the oldest and
     * largest ring.
     */
    internal var circles: LinkedList<WaveCircle> = LinkedList()
    val rd by lazy {
        Random()
    }
    internal var devices: MutableList<ScanDevice> = ArrayList()
    var clickListener: ((ScanDevice) -> Unit)? = null
    internal var scanning = false

    internal var waveColor: Int = color
    internal var paintWave: Paint
    internal var paint: Paint
    val waveHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val msgId = msg.what
            if (msgId == event_update_waves) {
                for (c in circles) {
                    c.update()
                }

                val first = circles.peek()
                // Only the head can pass maxRadius first, so one removal per tick keeps the list
                // trimmed.
                if (first != null && first.radius > maxRadius) {
                    circles.poll()
                }

                // addCircle subtracts ANNULAR_WIDTH, so an empty list restarts at minRadius, and
                // each later ring starts one band width inside the newest ring, keeping the bands
                // evenly spaced.
                if (circles.size == 0) {
                    addCircle(minRadius + ANNULAR_WIDTH)
                } else if (circles.last.radius > minRadius) {
                    addCircle(circles.last.radius)
                }
            } else if (msgId == event_new_scale) {
                val d = msg.obj as ScanDevice
                var i = 0
                var follow = -1
                // Devices are matched by mac, so a repeated report updates the entry instead of
                // adding a second icon.
                for (u in devices) {
                    if (u.mac == d.mac) {
                        follow = i
                        break
                    }
                    i++
                }
                if (follow < 0) {
                    // The RSSI is negated and clamped to 55..90. For example, -60 gives 60, a
                    // fraction of (60-55)/35 ≈ 0.14, and a baseY of about 0.86·maxY minus three
                    // icon heights, so stronger signals sit lower, nearer the centre.
                    var rssi = -d.rssi
                    if (rssi < MIN_RSSI) rssi = MIN_RSSI
                    if (rssi > MAX_RSSI) rssi = MAX_RSSI

                    val baseY = Math.max(0f, (1 - ((rssi - MIN_RSSI).toFloat() / (MAX_RSSI - MIN_RSSI))) * maxY - scaleDrawable.intrinsicHeight * 3)
                    val fm = paint.fontMetrics
                    val itemHeight = fm.descent - fm.ascent

                    var h = 0
                    // Up to 30 random spots are tried; if none is clear, the last one is kept even
                    // though it overlaps.
                    while (h < 30) {
                        // rd.nextInt needs maxX above zero. The left edge is at least 30% of maxX.
                        d.rect.left = Math.max(rd.nextInt(maxX).toFloat(), (maxX * 0.3).toFloat())
                        // The top falls within three icon heights below baseY.
                        d.rect.top = rd.nextInt((scaleDrawable.intrinsicHeight * 3)) + baseY
                        // Height of the icon plus one line of text, which is the area that touch
                        // hit-testing uses.
                        val lastY = itemHeight + scaleDrawable.intrinsicHeight

                        if (d.rect.top + lastY > maxY) {
                            d.rect.top = maxY - lastY
                        }
                        if (d.rect.top < 0) {
                            d.rect.top = 0f
                        }

                        d.rect.right = d.rect.left + scaleDrawable.intrinsicWidth
                        d.rect.bottom = d.rect.top + lastY
                        // A place clear of the scales already shown ends the search.
                        if (devices.none { RectF.intersects(it.rect, d.rect) }) break
                        h++
                    }
                    Logger.d("BleWaveView", "添加设备:$d")
                    devices.add(d)
                } else {
                    // The existing entry keeps its position; only its descriptive fields are
                    // refreshed.
                    val existing = devices[follow]
                    existing.scaleName = d.scaleName
                    existing.internalModel = d.internalModel
                    existing.deviceInfo = d.deviceInfo
                }
            } else if (msgId == event_start_waves) {
                // The flag stops a second start from scheduling a second Timer.
                if (!scanning) {
                    scanning = true
                    timer?.cancel()
                    timer = Timer()
                    timer?.schedule(waveTask, 100, 20)
                }
            } else if (msgId == event_stop_waves) {
                // Clearing both lists makes the next start begin from an empty screen.
                scanning = false
                timer?.cancel()
                timer = null
                devices.clear()
                circles.clear()
            }
            // Every message, including stop, ends in a redraw.
            invalidate()
        }
    }

    /**
     * The getter builds a new TimerTask on each access, which a restart needs because a TimerTask
     * cannot be scheduled twice.
     */
    val waveTask: TimerTask
        get() = object : TimerTask() {
            override fun run() {
                waveHandler.sendEmptyMessage(event_update_waves)
            }
        }

    var timer: Timer? = null

    internal var r: Int = Color.red(color)
    internal var g: Int = Color.green(waveColor)
    internal var b: Int = Color.blue(waveColor)

    internal var myWidth = 0f
    internal var myHeight = 0f

    init {
        paintWave = Paint().apply {
            isAntiAlias = true
        }
        paint = Paint().apply {
            isAntiAlias = true
            textSize = RingDrawer.sp(15f).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // 中心点有个小实心圆
        paintWave.alpha = 255
        paintWave.style = Paint.Style.FILL
        paintWave.color = waveColor
        // The centre sits on the bottom edge, so only the upper half of each circle is visible.
        canvas.drawCircle(myWidth / 2, myHeight, minRadius, paintWave)

        // 同心波纹
        paintWave.style = Paint.Style.STROKE
        // Rings are spaced exactly one band width apart, so the extra 1 dp makes neighbouring
        // strokes overlap and leave no gap.
        paintWave.strokeWidth = ANNULAR_WIDTH + DimensionUtils.dp2px(context, 1f).toFloat()

        for (c in circles) {
            RingDrawer.drawSweep(canvas, paintWave, myWidth / 2, myHeight, c.color, c.radius, 0f, 360f)
        }


        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL
        val fm = paint.fontMetrics
        for (dev in devices) {
            scaleDrawable.setBounds(dev.x.toInt(), dev.y.toInt(), dev.x.toInt() + scaleDrawable.intrinsicWidth, dev.y.toInt() + scaleDrawable.intrinsicHeight)
            scaleDrawable.draw(canvas)
            if (!dev.hasBind) {
                paint.color = Color.BLACK
            } else {
                paint.color = Color.GREEN
            }
            // The text baseline is placed one ascent below the icon, so the text starts at the
            // icon's bottom edge.
            canvas.drawText(dev.showName, dev.x + scaleDrawable.intrinsicWidth / 2, dev.y + scaleDrawable.intrinsicHeight - fm.ascent, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        myWidth = measuredWidth.toFloat()
        myHeight = measuredHeight.toFloat()

        maxX = ((measuredWidth - scaleDrawable.intrinsicWidth) * 0.8).toInt()
        maxY = ((measuredHeight - scaleDrawable.intrinsicHeight) * 0.9).toInt()

        // 中间那个小圆的尺寸
        minRadius = DimensionUtils.dp2px(context, 64f).toFloat()
        // 圆心到屏幕顶部最大距离
        maxRadius = myHeight
        stepAlpha = 0xff * STEP_WIDTH / (maxRadius - minRadius)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Claiming ACTION_DOWN is required for ACTION_UP to be delivered.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                for (d in devices) {
                    // Only the first device whose rect contains the point gets the click.
                    if (d.rect.contains(event.x, event.y)) {
                        clickListener?.invoke(d)
                        break
                    }
                }
                return super.onTouchEvent(event)
            }
            else -> return super.onTouchEvent(event)
        }
    }

    fun addCircle(alphaRadius: Float) {
        val c = WaveCircle()
        c.radius = alphaRadius - ANNULAR_WIDTH
        c.color = Color.argb(0xff, r, g, b)
        circles.add(c)
    }

    /**
     * Returns true at once; placement and de-duplication happen later on the handler.
     */
    fun postDevice(device: ScanDevice): Boolean {
        val message = Message()
        message.what = event_new_scale
        message.obj = device
        waveHandler.sendMessage(message)
        return true
    }

    fun stopWaves() {
        waveHandler.sendEmptyMessage(event_stop_waves)
    }

    fun startWaves() {
        waveHandler.sendEmptyMessage(event_start_waves)
    }

    inner class WaveCircle {
        var radius = 0f
        var color: Int = 0

        fun update() {
            radius += STEP_WIDTH
            if (radius > minRadius) {
                // Alpha fades linearly from minRadius to maxRadius: halfway gives 256 - 128 = 128.
                // Just past minRadius the value is 256, which coerceIn caps at 255.
                color = Color.argb((0x100 - ((radius - minRadius) / (maxRadius - minRadius) * 255 + 0.5f).toInt()).coerceIn(0, 0xff), r, g, b)
            }
        }
    }
}
