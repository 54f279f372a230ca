/*
 * Runs a Google sign-in as soon as this translucent activity is created, then trades the returned
 * ID token for a user record through the profile use case. onCreate builds the sign-in client with
 * ID-token and email requests and launches the sign-in intent right away. onActivityResult unwraps
 * the account and passes its token to authWithGoogle, which calls googleLogin in lifecycleScope.
 * On success the user is stored in UserInfoManager; every failure path goes through
 * showLoginFailure. Both outcomes hide the loading view and finish without an animation.
 */
package com.hd.loginlib.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.hd.lib_base.presentation.activity.BaseActivity
import com.hd.lib_base.ui.setVisible
import com.hd.lib_base.ui.toastRes
import com.hd.loginlib.R
import com.hd.loginlib.profile.ProfileUseCaseFactory
import com.hd.loginlib.profile.Result
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.databinding.ActivityTranslucentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleLoginActivity : BaseActivity<ActivityTranslucentBinding>(R.layout.activity_translucent) {

    /**
     * Assigned in onCreate before startGoogleSignIn reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Tag for the sign-in request; onActivityResult ignores results carrying any other code.
     */
    private val requestCode = 10001

    private val repository = ProfileUseCaseFactory.createUseCase()

    private fun authWithGoogle(idToken: String) {
        lifecycleScope.launch {
            // The network call runs inside lifecycleScope, so it is cancelled if the activity is
            // destroyed before it returns.
            when (val result = repository.googleLogin(idToken)) {
                is Result.Success -> withContext(Dispatchers.Main) {
                    binding.loadingView.root.setVisible(false)
                    UserInfoManager.getInstance().setUserInfo(result.data as UserInfo)
                    finish()
                    // Passing 0 for both animations makes the translucent screen vanish with no
                    // exit transition.
                    overridePendingTransition(0, 0)
                }

                is Result.Error -> withContext(Dispatchers.Main) {
                    showLoginFailure()
                }
            }
        }
    }

    private fun showLoginFailure() {
        binding.loadingView.root.setVisible(false)
        toastRes(R.string.login_login_failed)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun startGoogleSignIn() {
        binding.loadingView.root.setVisible(true)
        val intent = googleSignInClient.signInIntent
        // The outcome arrives in onActivityResult under requestCode.
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // getResult below rethrows a failed or cancelled sign-in as ApiException, which the
            // catch turns into the failure path.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                // The backend exchange needs the ID token, so an account without one counts as a
                // failed login.
                if (account != null && account.idToken != null) {
                    authWithGoogle(account.idToken!!)
                } else {
                    showLoginFailure()
                }
            } catch (e: ApiException) {
                showLoginFailure()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // requestIdToken makes the returned account carry an ID token issued for the configured
        // web client.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(ProfileConfig.googleWebClientToken)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // Sign-in starts at once, so the activity never shows an idle state.
        startGoogleSignIn()
    }

}
