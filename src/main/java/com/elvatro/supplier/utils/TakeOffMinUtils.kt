/*
 * Masks personal data for display: phone numbers, names, addresses, emails and bank card numbers.
 * Every function returns an empty string for null or empty input. Otherwise each returns a masked
 * copy, or, when the input doesn't fit its pattern, the input unchanged (or truncated, for
 * addresses).
 */
package com.elvatro.supplier.utils

import android.text.TextUtils

/**
 * 敏感信息脱敏
 */
object TakeOffMinUtils {
    /**
     * 电话脱敏，返回电话前3位+****+后4位
     */
    fun takeOffPhone(phone: String? = ""): String {
        if (TextUtils.isEmpty(phone)) {
            return ""
        } else if (phone!!.filter { it.isDigit() }.length >= 7) {
            // Only digits are kept, so "138-1234-5678" becomes 13812345678 and then 138****5678,
            // and separators are dropped.
            val phone_prefix = phone!!.filter { it.isDigit() }.substring(0, 3)
            val phone_end = phone.filter { it.isDigit() }.substring((phone.filter { it.isDigit() }.length) - 4)
            return "$phone_prefix****$phone_end"
        }
        // Inputs with fewer than 7 digits come back as given, unmasked.
        return phone
    }

    /**
     * 用户姓名脱敏，返回用户姓名的第一个文字加**
     */
    fun takeOffUserName(userName: String? = ""): String {
        if (TextUtils.isEmpty(userName)) {
            return ""
        } else {
            // Only the first character is kept and the mask is always two stars, whatever the
            // name's length.
            return "${userName!!.first()}**"
        }
    }

    /**
     * 地址脱敏，保留省份城市区县，如广东省广州市天河区，其他隐藏
     */
    fun takeOffAddress(address: String? = ""): String {
        if (TextUtils.isEmpty(address)) {
            return ""
        }

        // Strips a leading label ending in 地址 with an optional colon, so "收货地址：广东省…" becomes
        // "广东省…".
        val text = address!!.replace(Regex("^[\\u4e00-\\u9fa5A-Za-z：:]+地址[:：]?"), "")


        val municipalities = listOf("北京", "上海", "天津", "重庆")
        for (city in municipalities) {
            // Text with or without 市 after the city name is output with 市, e.g. "上海浦东新区xx路"
            // becomes "上海市浦东新区****", stopping at the first 区 or 县.
            if (text.startsWith("${city}市") || text.startsWith(city)) {
                val match = Regex("$city(?:市)?(.*?)(区|县)").find(text)
                return if (match != null) {
                    "${city}市${match.groupValues[1]}${match.groupValues[2]}****"
                } else {
                    "${city}市****"
                }
            }
        }

        // 非直辖市通用处理
        val pattern = Regex("(.*?省)(.*?市)(.*?(区|县))")
        // The lazy groups stop at the first 省, 市 and 区/县, so "广东省广州市天河区xx路" becomes
        // "广东省广州市天河区****". This runs before the city-only pattern so that the province is kept.
        val match = pattern.find(text)
        if (match != null) {
            return "${match.groupValues[1]}${match.groupValues[2]}${match.groupValues[3]}****"
        }

        // 如果没有省，就匹配市和县、区
        val pattern2 = Regex("(.*?市)(.*?(区|县))")
        val match2 = pattern2.find(text)
        if (match2 != null) {
            return "${match2.groupValues[1]}${match2.groupValues[2]}****"
        }

        val pattern3 = Regex(".*?(区|县)")
        val match3 = pattern3.find(text)
        if (match3 != null) {
            // Returns the text up to the first 区 or 县 with no stars appended.
            return match3.value
        }
        // 只有市，保留到市为止，其他隐藏
        val match4 = Regex(".*?市").find(text)
        if (match4 != null) {
            return "${match4.value}****"
        }
        // With no 市, 区 or 县 marker, the first 20 characters are returned.
        return text.take(20)
    }

    /**
     * 邮箱脱敏，保留前2位+****+@邮箱域名
     */
    fun takeOffEmail(email: String? = ""): String {
        if (TextUtils.isEmpty(email)) {
            return ""
        }
        // Only the first @ splits, so "a@b@c" gives local "a" and domain "b@c".
        val parts = email!!.trim().split("@", limit = 2)
        // Without an @, the original untrimmed string is returned.
        if (parts.size != 2) return email!!
        val local = parts[0]
        val domain = parts[1]
        var maskedLocal = email
        if (local.isNotEmpty() && domain.isNotEmpty()) {
            val prefix = if (local.length >= 2) local.substring(0, 2) else local
            var maskedLocal = "$prefix****"
            return "$maskedLocal@$domain"
        }
        // Reached when the local part or domain is empty, e.g. "@x.com", and returns the original
        // string.
        return maskedLocal
    }

    /**
     * 银行卡号脱敏，保留前4位+*******+后4位
     */
    fun takeOffBankCard(card: String? = ""): String {
        if (TextUtils.isEmpty(card)) {
            return ""
        } else if (card!!.filter { it.isDigit() }.length >= 8) {
            // Needs at least 8 digits; "6222 0212 3456 7890" becomes 6222*******7890.
            val phone_prefix = card!!.filter { it.isDigit() }.substring(0, 4)
            val phone_end = card.filter { it.isDigit() }.substring((card.filter { it.isDigit() }.length) - 4)
            return "$phone_prefix*******$phone_end"
        }
        // Cards with fewer than 8 digits come back unchanged.
        return card
    }
}
