/*
 * Checks the login form before calling loginActivity.login. The username and password must both be
 * non-empty, and a username containing "@" must also pass the email check.
 */
package com.tallebex.activity;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    LoginSubmitListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onClick(View v) {

        String username = loginActivity.usernameInput.getText().toString();
        String password = loginActivity.passwordInput.getText().toString();

        if (!loginActivity.isNotEmpty(username)) {
            loginActivity.showMessage("A username is required", "Invalid input");
        } else if (!loginActivity.isNotEmpty(password)) {
            loginActivity.showMessage("A password is required", "Invalid input");
        } else if (username.contains("@")) {
            if (!loginActivity.isValidEmail(username)) {
                loginActivity.showMessage("Please enter a valid email address", "Invalid input");
            } else {
                loginActivity.login(username, password);
            }
        } else {
            loginActivity.login(username, password);
        }
    }
}
