/*
 * Feedback screen: the user picks one of three categories, types 10 to 500 characters, may add a
 * contact and images, and submits them as one JSON body through userModel. checkType holds the
 * chosen category and checkTypeClick repaints the three tabs from it. listString holds the value
 * returned by each image upload and is shared with the grid adapter, so each change to it is
 * followed by notifyDataSetChanged. Adding an image goes from the permission check to the system
 * picker, then onActivityResult resolves a file path and minioUpload sends it through comModel.
 */
package com.pribero.calendar.nlb.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.base.BaseActivity
import com.pribero.calendar.nlb.databinding.ActivityFeedbackBinding
import com.pribero.calendar.nlb.model.ComModel
import com.pribero.calendar.nlb.model.UserModel
import com.pribero.calendar.nlb.ui.adapter.AddPictureAdapter
import com.pribero.calendar.nlb.utils.FileUtils
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.pribero.calendar.nlb.utils.getStatusBarHeight
import com.pribero.calendar.nlb.utils.hasStoragePermissions
import com.pribero.calendar.nlb.utils.iLog
import com.pribero.calendar.nlb.utils.padding
import com.pribero.calendar.nlb.utils.setSingleClickListener
import com.pribero.calendar.nlb.utils.showToast
import com.permissionx.guolindev.PermissionX
import java.io.File
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedbackActivity : BaseActivity() {
    //绑定属性委托
    private val binding: ActivityFeedbackBinding by lazy(LazyThreadSafetyMode.NONE) {
        (ActivityFeedbackBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityFeedbackBinding)
            .also { setContentView(it.root) }
    }
    private val userModel: UserModel by viewModels()
    private val comModel: ComModel by viewModels()
    /**
     * Category sent as "type": 1 for txtBug, 2 for txtSuggest, 3 for txtOther; any other value
     * leaves all three tabs unchanged in checkTypeClick.
     */
    private var checkType = 1
    /**
     * Upload results in the order they were added; the same list instance is handed to the
     * adapter, so it must be mutated in place, never reassigned.
     */
    private val listString = mutableListOf<String>()
    /**
     * Request code shared by both picker intents and matched again in onActivityResult.
     */
    private val requestSelectImg = 1001
    private var adapterPicture: AddPictureAdapter? = null//实例话对应的适配器
    override fun initView() {
        binding.layoutTitle.padding(0, getStatusBarHeight(this))

        adapterPicture = AddPictureAdapter(context, listString)
        binding.gridView.adapter = adapterPicture

        // Paints the default category 1 before any tap.
        checkTypeClick()

    }

    override fun initListener() {
        binding.layoutFinish.setOnClickListener {
            finish()
        }
        binding.txtBug.setOnClickListener {
            checkType = 1
            checkTypeClick()
        }
        binding.txtSuggest.setOnClickListener {
            checkType = 2
            checkTypeClick()
        }
        binding.txtOther.setOnClickListener {
            checkType = 3
            checkTypeClick()
        }
        // Rejects blank text and text over 500 characters here; the lower bound of 10 is checked
        // inside feedbackCreate, so 9 characters pass this step and stop there.
        binding.txtSubmit.setSingleClickListener {
            val textStr = binding.editText.text.toString()
            if (textStr.isBlank()){
                showToast("请输入您的意见内容")
            }else if (textStr.length > 500){
                showToast("内容长度超过限制")
            }else{
                feedbackCreate()
            }
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Counts the raw length but tests blankness, so three spaces show "0" in gray rather
            // than "3".
            override fun afterTextChanged(editable: Editable?) {
                val textStr = binding.editText.text.toString()
                if (textStr.isNotBlank()){
                    binding.txtNum.text = "${textStr.length}"
                    // Over 500 turns the counter to the alert color but keeps the submit
                    // background from the last non-blank state.
                    if (textStr.length > 500){
                        binding.txtNum.setTextColor(appColor(this@FeedbackActivity,R.color.air_e))
                    }else{
                        binding.txtNum.setTextColor(appColor(this@FeedbackActivity,R.color.txt_black))
                        binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50)
                    }
                }else{
                    binding.txtNum.text = "0"
                    binding.txtNum.setTextColor(appColor(this@FeedbackActivity,R.color.txt_gray))
                    binding.txtSubmit.setBackgroundResource(R.drawable.shape_theme_50_)
                }

            }
        })

        //添加图片点击事件
        binding.gridView.setOnItemClickListener { parent, view, p, id ->
            iLog("添加图片  stringList p = $p")
            // A tap at the grid position one past the last image starts adding a picture; taps on
            // existing images do nothing here.
            if (p == listString.size) {
                // Without storage permission the explanation dialog is shown instead; granting
                // there does not open the picker, so the user taps again.
                if (!hasStoragePermissions(activity)){
                    dialogPermission("存储权限声明","存储权限：选择头像时需要访问您的本地图片文件,不开启权限无法选择头像图片")
                }else{
                    toSelectPhoto()
                }
            }
        }

        //删除图片
        adapterPicture?.setRemoveListener {
            // it is the adapter position of the removed image, which matches its index in
            // listString.
            listString.removeAt(it)
            adapterPicture?.notifyDataSetChanged()
        }


    }

    override fun initEvent() {

    }

    internal fun feedbackCreate() {
        val textStr = binding.editText.text.toString()
        // Together with the submit check this keeps content in 10..500 characters.
        if(textStr.length < 10){
            showToast("内容长度为10-500个字符")
            return
        }
        val phoneStr = binding.editPhone.text.toString()

        // Joins image values with commas, e.g. ["a.png","b.png"] becomes "a.png,b.png"; with no
        // images "pic" is omitted.
        var picStr = ""
        if (listString.isNotEmpty()){
            picStr = listString.joinToString(separator = ",")
        }

        var jsonObject = JSONObject()
        jsonObject.put("content",textStr)
        jsonObject.put("type",checkType)
        // Contact is optional and only sent when non-blank.
        if (phoneStr.isNotBlank()){
            jsonObject.put("contact",phoneStr)
        }
        if (picStr.isNotBlank()){
            jsonObject.put("pic",picStr)
        }

        //申明给服务端传递一个json串
        val jsonStr = jsonObject.toJSONString()
        // Serialized fastjson object sent as an application/json body.
        val requestBody = jsonStr.toRequestBody("application/json".toMediaType())
        userModel.feedbackCreate(requestBody, {
            waitingDismiss()
            // On a null response, it?.get yields null and toString gives the string "null", which
            // the next line swaps for the fixed failure text, as it does for a blank message.
            val message = it?.get("message").toString()
                val eMsg = if (message.isBlank() || message == "null") "反馈提交失败！" else message
                showToast(eMsg)
        }, {
            // Second callback handles success: it toasts and closes the screen.
            showToast("提交成功！")
            finish()
        })
    }

    private fun checkTypeClick() {
        // Exactly one tab gets the filled shape and white text; the other two get the outline
        // shape and gray text.
        when (checkType) {
            1 -> {
                binding.txtBug.setBackgroundResource(R.drawable.shape_feedback)
                binding.txtBug.setTextColor(appColor(this@FeedbackActivity,R.color.white))
                binding.txtSuggest.setBackgroundResource(R.drawable.shape_feedback_)
                binding.txtSuggest.setTextColor(appColor(this@FeedbackActivity,R.color.gray_a))
                binding.txtOther.setBackgroundResource(R.drawable.shape_feedback_)
                binding.txtOther.setTextColor(appColor(this@FeedbackActivity,R.color.gray_a))
            }
            2 -> {
                binding.txtBug.setBackgroundResource(R.drawable.shape_feedback_)
                binding.txtBug.setTextColor(appColor(this@FeedbackActivity,R.color.gray_a))
                binding.txtSuggest.setBackgroundResource(R.drawable.shape_feedback)
                binding.txtSuggest.setTextColor(appColor(this@FeedbackActivity,R.color.white))
                binding.txtOther.setBackgroundResource(R.drawable.shape_feedback_)
                binding.txtOther.setTextColor(appColor(this@FeedbackActivity,R.color.gray_a))
            }
            3 -> {
                binding.txtBug.setBackgroundResource(R.drawable.shape_feedback_)
                binding.txtBug.setTextColor(appColor(this@FeedbackActivity,R.color.gray_a))
                binding.txtSuggest.setBackgroundResource(R.drawable.shape_feedback_)
                binding.txtSuggest.setTextColor(appColor(this@FeedbackActivity,R.color.gray_a))
                binding.txtOther.setBackgroundResource(R.drawable.shape_feedback)
                binding.txtOther.setTextColor(appColor(this@FeedbackActivity,R.color.white))
            }
        }
    }

    /**
     * Builds a custom non-cancelable-by-outside-touch dialog from dialog_permission; the title
     * string also selects the action on confirm.
     */
    private fun dialogPermission(title: String, content: String) {
        val builder = AlertDialog.Builder(this)
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_permission, null)
        val txtTitle: TextView = inflate.findViewById(R.id.txt_title)
        val txtContent: TextView = inflate.findViewById(R.id.txt_content)
        val txtNo: TextView = inflate.findViewById(R.id.txt_no)
        val txtYes: TextView = inflate.findViewById(R.id.txt_yes)
        builder.setView(inflate)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        txtTitle.text = title
        txtYes.text = "同意授权"
        txtNo.text = "拒绝授权"
        txtContent.text = content

        txtNo.setOnClickListener {
            dialog.dismiss()
        }
        txtYes.setOnClickListener {
            dialog.dismiss()
            // Only the storage title triggers a request; any other title just closes the dialog.
            if (title == "存储权限声明") {
                permissionFile()
            }
        }
        dialog.show()
    }

    //存取权限
    private fun permissionFile() {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Asks for both storage permissions; the result callback is empty, so nothing further
        // happens after the user answers.
        PermissionX.init(activity).permissions(permissions)
            .request { allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String> ->
            }
    }

    /**
     * 选择图片
     */
    private fun toSelectPhoto() {
        // From API 33 the system photo picker is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //系统图片选择器
            val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
            intent.type = "image/*"
            startActivityForResult(intent, requestSelectImg)
        } else {
            // Older versions use a GET_CONTENT chooser limited to openable images.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.setType("image/*")
            startActivityForResult(Intent.createChooser(intent, "选择头像"), requestSelectImg)
        }
    }

    //选图返回，取得图片路径后上传
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is the value of Activity.RESULT_OK; canceled picks, other request codes or missing
        // data fall to the else branch and only dismiss the waiting indicator.
        if (requestCode == requestSelectImg && resultCode == -1 && data != null) {
            val uri = if (resultCode != Activity.RESULT_OK) null else data.data
            if (uri == null) return
            // Converts the content Uri to a file path; an empty or null path ends with a toast
            // instead of an upload.
            val path = FileUtils.getPath(this,uri)
            iLog("上传图片 - 相册 " + path)
            if (!TextUtils.isEmpty(path)) {
                minioUpload(File(path))
            } else {
                waitingDismiss()
                showToast("图片为空")
            }
        } else {
            waitingDismiss()
        }
    }

    //minio上传图片
    private fun minioUpload(fileImg: File) {
        // The waiting indicator is dismissed in the upload callback on both success and failure.
        waitingShow()
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
        val imageBody = fileImg.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        multipartBody.addFormDataPart("file", fileImg.name, imageBody)
        // Each upload gets a distinct path of "user_img" followed by the current epoch
        // milliseconds.
        comModel.uploadFile( path = "user_img"+System.currentTimeMillis(), body = multipartBody.build()){
            eLog("minioUpload it $it")
            waitingDismiss()
            if (it != null){
                val string = it.toString()
                // The response text is parsed as JSON and its "data" field becomes the stored
                // image value; a missing field counts as a failed upload and leaves listString
                // unchanged.
                val value = JSONObject.parseObject(string).get("data")
                if (value != null){
                    listString.add(value.toString())
                    adapterPicture?.notifyDataSetChanged()
                }else{
                    showToast("图片上传失败！")
                }
            }else{
                showToast("图片上传失败！")
            }
        }
    }
}
