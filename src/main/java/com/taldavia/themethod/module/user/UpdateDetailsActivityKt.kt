@file:JvmName("UpdateDetailsActivityKt")

package com.taldavia.themethod.module.user

/**
 * Request codes must stay distinct so results route to the right branch.
 */
const val FILE_CHOOSER_RESULT_CODE = 1005
const val REQUEST_PICK_PHOTO = 9
const val REQUEST_TAKE_PHOTO = 8
const val REQUEST_CODE_PERMISSION = 1001
const val REQUEST_CODE_CROP = 1002
