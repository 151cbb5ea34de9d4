/*
 * Posts a plaintext value with a fixed expand block to a decrypt endpoint through OkGo's upJson.
 * Success responses are checked by handleUserError before the Boolean data is read. Failures go to
 * handleError, both inherited from BasePresenter.
 */
package com.elvatro.supplier.presenter

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.elvatro.supplier.base.mvp.BasePresenter
import com.elvatro.supplier.http.Callback
import com.elvatro.supplier.http.LzyResponse

class TakeOffMinPresenter: BasePresenter<TakeOffMinView>() {

      fun getDecrypt(plaintext:String?="") {
          val map = HashMap<String, String?>()
          map.put("plaintext",plaintext)
          // The expand value is already JSON text, so it is sent as a string field, not as a
          // nested object.
          map.put("expand", "{\n" +
                  "    \"xAPIVersion\": \"V1.0\",\n" +
                  "    \"xSystemID\": \"system.example\"\n" +
                  "}")

          OkGo.post<LzyResponse<Boolean>>("https://gateway.example/rbox-shield-data-api/api/front/crypto/decrypt")
                  .upJson(map)
                  .execute(object : Callback<LzyResponse<Boolean>>() {
                      override fun onSuccess(response: Response<LzyResponse<Boolean>>) {
                          // The body's data is read only when handleUserError returns true.
                          if (handleUserError(response)) {
                              val code = response.body()?.data
                          }
                      }

                      override fun onError(response: Response<LzyResponse<Boolean>>?) {
                          handleError(response)
                      }
                  })
      }

}
