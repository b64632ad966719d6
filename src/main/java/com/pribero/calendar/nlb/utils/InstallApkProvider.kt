package com.pribero.calendar.nlb.utils

import androidx.core.content.FileProvider

/** 用于安装 .apk 文件的 FileProvider */
class InstallApkProvider : FileProvider() {
}
