/*
 * Runs a knock screen where each knock shrinks and regrows the fish image, plays a loaded sound,
 * pulses the vibrator and shows the chosen text. A knock fires either on a touch or from a
 * repeating coroutine loop. initView restores the sound, vibration and text settings from mkv and
 * builds the SoundPool and Vibrator that startKnock uses, so it must run before any knock. The
 * submit button starts or stops the loop held in knockJob and switches its own label and
 * background to match; onStop cancels a running loop and restores those views. The settings dialog
 * flips the same flags and text in place and writes each change back to mkv.
 */
package com.pribero.calendar.nlb.ui.activity

import android.media.SoundPool
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityWoodenFishBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.utils.statusBarHeight
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.widget.BottomDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WoodenFishActivity : BaseActivity() {
    /**
     * The first read inflates the layout and also sets it as the content view, so whichever method
     * touches binding first attaches the screen; NONE takes no lock, so every read has to happen
     * on the main thread, which is why the loop switches to Main before knocking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWoodenFishBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val userModel by viewModels<UserModel>()
    private val comModel by viewModels<ComModel>()
    private var mSoundPool: SoundPool? = null
    /**
     * Sound id returned by SoundPool.load; it stays -1 until initView has loaded the sound.
     */
    private var musicMY: Int = -1
    private var mVibratorL: Vibrator? = null // 震动
    private var openVibration = true
    private var openSound = true
    var randomText = "功德无量+1"
    private var knockJob: Job? = null
    private var settingDialog: BottomDialog? = null
    override fun initEvent() {
    }

    override fun initView() {
        systemBarBlackMode(true)
        openSound = mkv.decodeBool("openSound",true)
        openVibration = mkv.decodeBool("openVibration",true)
        randomText = mkv.decodeString("randomText") ?: "功德无量+1"
        binding.layoutTitle.padding(0,statusBarHeight)
        // Allows up to 10 streams at once, so quick knocks can overlap instead of stopping each
        // other.
        mSoundPool = SoundPool.Builder().setMaxStreams(10).build()

        // Loading is asynchronous; a play call made before it finishes produces no sound.
        musicMY = mSoundPool!!.load(activity, R.raw.sound,1)
        mVibratorL = getSystemService(VIBRATOR_SERVICE) as Vibrator
    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
            finish()
        }
        // The knock fires on the press rather than the release, and returning false leaves the
        // touch unconsumed.
        binding.woodenFish.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                startKnock()
            }
            false
        }
        binding.imgSetting.setSingleClickListener {
            dialogSetting()
        }
        binding.layoutSubmit.setSingleClickListener {
            if (isKnocking()) {
                stopKnocking()
                binding.imgVideo.visibility = View.VISIBLE
                binding.txtStar.text = "开始敲击"
                binding.layoutSubmit.setBackgroundResource(R.drawable.shape_theme_8)
            } else {
                startKnocking()
                binding.imgVideo.visibility = View.GONE
                binding.txtStar.text = "停止敲击"
                binding.layoutSubmit.setBackgroundResource(R.drawable.shape_wf_fr_8)
            }
        }
    }

    fun startKnock() {
        // Scales from 75% to full size around the centre over 100 ms; fillAfter keeps the image at
        // its final full size.
        val scaleAnimation = ScaleAnimation(0.75f, 1.0f, 0.75f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 100
        scaleAnimation.fillAfter = true
        binding.woodenFish.startAnimation(scaleAnimation)
        if (openSound) mSoundPool?.play(musicMY, 1f, 1f, 0, 0, 1f)
        if (openVibration) {
            // Cancelling first restarts the pulse on rapid knocks; the pattern waits 5 ms,
            // vibrates 30 ms, and -1 means it does not repeat.
            mVibratorL?.cancel()
            mVibratorL?.vibrate(longArrayOf(5, 30), -1)
        }
        binding.randomAnimation.setText(randomText)
        binding.randomAnimation.addView()
    }

    private fun isKnocking(): Boolean {
        // A null job and a finished or cancelled job both count as not knocking.
        return knockJob?.isActive == true
    }

    private fun startKnocking() {
        // Each pass switches to Main to touch the views, then waits 600 ms off the main thread.
        // After 999 knocks, which is about 999 × 0.6 s ≈ 10 minutes, the loop ends on its own. The
        // scope is not tied to the activity, so only stopKnocking cancels it.
        knockJob = CoroutineScope(Dispatchers.Default).launch {
            repeat(999) {
                withContext(Dispatchers.Main) {
                   startKnock()
                }
                delay(600)
            }
        }
    }

     private fun stopKnocking() {
        knockJob?.cancel()
        // Clearing the field makes isKnocking report false at once.
        knockJob = null
    }

    private fun dialogSetting() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_wf_setting, null)
        // A new view and dialog are built on every click of the setting icon, and settingDialog
        // holds only the latest one.
        settingDialog = BottomDialog(context, inflate,R.style.BottomDialogTheme)
        val layoutClose = inflate.findViewById<LinearLayoutCompat>(R.id.layout_close)
        val edtRandomWords = inflate.findViewById<EditText>(R.id.editText)
        val layoutSY = inflate.findViewById<LinearLayoutCompat>(R.id.layout_sy)
        val layoutZD = inflate.findViewById<LinearLayoutCompat>(R.id.layout_zd)
        val switchSY = inflate.findViewById<ImageView>(R.id.switchSY)
        val switchZD = inflate.findViewById<ImageView>(R.id.switchZD)
        edtRandomWords.setText(randomText)
        switchSY.setImageResource(if (openSound) R.drawable.icon_switch else R.drawable.icon_switch_)
        switchZD.setImageResource(if (openVibration) R.drawable.icon_switch else R.drawable.icon_switch_)
        layoutClose.setOnClickListener {
            settingDialog?.dismiss()
        }
        layoutSY.setOnClickListener {
            // Each toggle is saved under the key initView reads back, like randomText below.
            openSound = !openSound
            mkv.encode("openSound", openSound)
            switchSY.setImageResource(if (openSound) R.drawable.icon_switch else R.drawable.icon_switch_)
        }
        layoutZD.setOnClickListener {
            openVibration = !openVibration
            mkv.encode("openVibration", openVibration)
            switchZD.setImageResource(if (openVibration) R.drawable.icon_switch else R.drawable.icon_switch_)
        }
        edtRandomWords.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                edtRandomWords.text.apply {
                    // Blank edits are ignored, so randomText keeps its last non-blank value; every
                    // accepted change is saved immediately.
                    if (isNotBlank()){
                        randomText = toString()
                        mkv.encode("randomText",randomText)
                    }
                }
            }
        })
        settingDialog?.setCancelable(true)
        settingDialog?.show()
    }

    override fun onStop() {
        super.onStop()
        // This uses the same reset as the button's stop branch, so the screen comes back showing
        // the start state.
        if (isKnocking()) {
            stopKnocking()
            binding.imgVideo.visibility = View.VISIBLE
            binding.txtStar.text = "开始敲击"
            binding.layoutSubmit.setBackgroundResource(R.drawable.shape_theme_8)
        }
    }
}
