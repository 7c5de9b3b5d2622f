package com.seltalio.presentation.components

import com.seltalio.utils.ErrorParser

/** The text a person sees for a raw error (an exception message or "HTTP <code>"). */
fun getUserFriendlyErrorMessage(error: String?): String = ErrorParser.parseGeneralError(error)
