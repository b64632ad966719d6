/*
 * Declares an empty class with no members.
 */
package com.pribero.calendar.nlb.network

class SSLSocketClient
